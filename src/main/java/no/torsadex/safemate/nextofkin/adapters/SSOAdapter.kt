/*
 * Binds each SSODetails, by position, to an inflated row. bind sets the name, starts a logo load
 * and sends taps to LoginInterface.onSSOClicked.
 */
package no.torsadex.safemate.nextofkin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import no.torsadex.safemate.nextofkin.databinding.ItemSsoBinding
import no.torsadex.safemate.nextofkin.ext.loadImage
import no.torsadex.safemate.nextofkin.model.SSODetails
import no.torsadex.safemate.nextofkin.ui.onboarding.steps.login.LoginInterface

/**
 * One row per identity provider, with its logo and name; a tap hands the provider to the login
 * host.
 */
class SSOAdapter(private val loginInterface: LoginInterface,
                 private val ssoList: List<SSODetails>
) : RecyclerView.Adapter<SSOAdapter.SSOViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SSOViewHolder {
        val binding = ItemSsoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SSOViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SSOViewHolder, position: Int) {
        holder.bind(ssoList[position])
    }

    override fun getItemCount(): Int {
        return ssoList.size
    }

    inner class SSOViewHolder(var binding: ItemSsoBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(sso: SSODetails) {
            binding.tSSOName.text = sso.name
            // No placeholder is passed, and loadImage's default skipCache applies, so each bind
            // fetches the logo again with no memory or disk cache.
            binding.root.context.loadImage(sso.logoAbsolutePath, binding.imgSSO, null)
            // Replaced on each bind, so a recycled row hands over the provider it now shows.
            binding.root.setOnClickListener {
                loginInterface.onSSOClicked(sso)
            }
        }
    }
}
