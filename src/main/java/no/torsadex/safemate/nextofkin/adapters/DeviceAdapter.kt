/*
 * Shows a list of devices in a RecyclerView, with every row drawn in one of three layouts picked
 * once by itemsType. Each view holder fills a row from a DeviceListItem and, when a clone device
 * is present, adds the clone's battery and shows whichever of the two statuses ranks higher. Two
 * lists are shared: devices backs what is on screen, and originalDevices holds the full set.
 * updateList refills both lists, while the filter searches originalDevices and writes its matches
 * into devices. Tapping any row passes its item to mainInterface.onDeviceClicked.
 */
package no.torsadex.safemate.nextofkin.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import no.torsadex.safemate.nextofkin.databinding.ItemDeviceBigBinding
import no.torsadex.safemate.nextofkin.databinding.ItemDeviceEmployeeBinding
import no.torsadex.safemate.nextofkin.databinding.ItemDeviceRegularBinding
import no.torsadex.safemate.nextofkin.model.DeviceListItem
import no.torsadex.safemate.nextofkin.ui.main.MainInterface
import no.torsadex.safemate.nextofkin.utils.design.TorsadexImage

/**
 * The devices list is kept by reference and changed in place by updateList and by the filter, so
 * the list the caller passed in changes with it.
 */
class DeviceAdapter(private val mainInterface: MainInterface
                    , private val devices: ArrayList<DeviceListItem>
                    , val itemsType: Int = REGULAR_ITEM
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every device of the latest list, copied at construction and again by updateList. The filter
     * always searches this copy, so filtering never loses items.
     */
    val originalDevices = ArrayList<DeviceListItem>(devices)

    /**
     * Every position returns the same type, so each row in one adapter uses the same layout and
     * onCreateViewHolder only ever sees itemsType.
     */
    override fun getItemViewType(position: Int): Int {
        return itemsType
    }

    /**
     * Maps the view type to its binding and holder, and onBindViewHolder relies on this mapping.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            REGULAR_ITEM -> {
                val binding = ItemDeviceRegularBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = RegularDeviceViewHolder(binding)
            }
            EMPLOYEE_ITEM -> {
                val binding = ItemDeviceEmployeeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = EmployeeDeviceViewHolder(binding)
            }
            BIG_ITEM -> {
                val binding = ItemDeviceBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = BigDeviceViewHolder(binding)
            }
            else -> {
                // Reached on the first row if the adapter was built with an itemsType other than
                // the three constants.
                throw UnsupportedOperationException("Unsupported viewType=$viewType")
            }
        }

        return viewHolder
    }

    /**
     * Replaces the whole list and sends precise notifications instead of a full refresh. For
     * example, going from 5 to 8 items marks rows 0 to 4 as changed and inserts 3 rows at 5. Going
     * from 8 to 5 marks rows 0 to 4 as changed and removes 3 rows from 5. Any filter in use is
     * dropped, because devices receives the full new list.
     */
    fun updateList(newDevices: List<DeviceListItem>) {
        val prevSize = devices.size
        val newSize = newDevices.size

        // prevSize must be read before this clear, or the notifications below would use the new
        // size.
        devices.clear()
        devices.addAll(newDevices)
        // Keeps the filter's source in step, so later searches run on the new devices.
        originalDevices.clear()
        originalDevices.addAll(newDevices)
        if(newSize > prevSize) {
            notifyItemRangeChanged(0, prevSize)
            notifyItemRangeInserted(prevSize, newSize-prevSize)
        } else if(newSize < prevSize) {
            notifyItemRangeChanged(0, newSize)
            notifyItemRangeRemoved(newSize, prevSize-newSize)
        } else {
            notifyItemRangeChanged(0, newSize)
        }
    }

    /**
     * The holder class was chosen in onCreateViewHolder, so the type check here picks the matching
     * bind for the item at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RegularDeviceViewHolder -> {
                holder.bind(devices[position])
            }
            is BigDeviceViewHolder -> {
                holder.bind(devices[position])
            }
            is EmployeeDeviceViewHolder -> {
                holder.bind(devices[position])
            }
            else -> {
                throw UnsupportedOperationException("TAG_ANDRA Unsupported viewHolder=$holder")
            }
        }
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * Row layout showing type name, device name, battery, status and icon, with extra battery
     * views for a clone.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    inner class RegularDeviceViewHolder(var binding: ItemDeviceRegularBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set again on every bind because holders are recycled and must
         * point at the item now shown.
         */
        fun bind(deviceListItem: DeviceListItem) {
            itemView.setOnClickListener {
                mainInterface.onDeviceClicked(deviceListItem)
            }

            val originalDevice = deviceListItem.device
            val deviceClone = deviceListItem.deviceClone

            binding.tTypeDeviceRegular.text = originalDevice.deviceTypeName
            binding.tNameDeviceRegular.text = originalDevice.deviceName

            binding.torsadexBatteryRegular.set(originalDevice.torsadexBattery)

            // lastLoadedUrl belongs to the holder, not the item, so it records whatever this
            // recycled view showed last. urlChanged is taken before the field is overwritten.
            val iconUrl = originalDevice.getIcon(true)
            val urlChanged = lastLoadedUrl!=iconUrl
            lastLoadedUrl = iconUrl

            // With a clone, the row shows both batteries, and the status shown is the clone's only
            // when it ranks higher. Otherwise it is the original's.
            if (deviceClone != null) {
                binding.batteryDividerRegular.visibility = View.VISIBLE
                binding.torsadexBatteryRegularClone.visibility = View.VISIBLE
                binding.torsadexBatteryRegularClone.set(deviceClone.torsadexBattery)

                // When the clone's status is not reported as higher priority, the original's
                // status wins.
                val status = if (deviceClone.status.isHigherPriority(originalDevice.status))
                                deviceClone.status
                             else
                                originalDevice.status

                binding.torsadexStatusRegular.set(status)

                // the image is told whether the same URL is already shown
                binding.imgDeviceRegular.set(iconUrl
                    , TorsadexImage.REGULAR_ITEM_IMAGE_SIZE
                    , status
                    , TorsadexImage.REGULAR_STATUS_SIZE
                    , preventFromReloading = !urlChanged)

            } else {
                // The clone views must be hidden here explicitly, since a recycled holder may have
                // shown them for an earlier item that had a clone.
                binding.batteryDividerRegular.visibility = View.GONE
                binding.torsadexBatteryRegularClone.visibility = View.GONE

                binding.imgDeviceRegular.set(iconUrl
                    , TorsadexImage.REGULAR_ITEM_IMAGE_SIZE
                    , originalDevice.status
                    , TorsadexImage.REGULAR_STATUS_SIZE
                    , preventFromReloading = !urlChanged)

                binding.torsadexStatusRegular.set(originalDevice.status)
            }
        }

        /**
         * Stores the icon URL from the last bind of this holder, which bind compares against.
         */
        private var lastLoadedUrl: String = ""
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    inner class EmployeeDeviceViewHolder(var binding: ItemDeviceEmployeeBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Same flow as the regular row, but it shows the serial number in place of the device type
         * name.
         */
        fun bind(deviceListItem: DeviceListItem) {
            itemView.setOnClickListener {
                mainInterface.onDeviceClicked(deviceListItem)
            }

            val originalDevice = deviceListItem.device
            val deviceClone = deviceListItem.deviceClone

            binding.tDeviceNameEmployee.text = originalDevice.deviceName
            binding.tOriginalSerialEmployee.text = originalDevice.deviceSNNum

            binding.torsadexBatteryOriginalEmployee.set(originalDevice.torsadexBattery)

            val iconUrl = originalDevice.getIcon(true)
            val urlChanged = lastLoadedUrl!=iconUrl

            lastLoadedUrl = iconUrl

            if (deviceClone!=null) {
                binding.batteryDividerEmployee.visibility = View.VISIBLE
                binding.linBatteryCloneEmployee.visibility = View.VISIBLE
                binding.torsadexBatteryCloneEmployee.set(deviceClone.torsadexBattery)

                val status = if (deviceClone.status.isHigherPriority(originalDevice.status))
                                deviceClone.status
                             else
                                originalDevice.status

                binding.torsadexStatusEmployee.set(status)

                binding.torsadexImageEmployee.set(iconUrl
                    , TorsadexImage.EMPLOYEE_ITEM_IMAGE_SIZE
                    , status
                    , TorsadexImage.EMPLOYEE_STATUS_SIZE
                    , preventFromReloading = !urlChanged)

            } else {
                // Hides the clone views that a recycled holder may still show from an earlier
                // item.
                binding.batteryDividerEmployee.visibility = View.GONE
                binding.linBatteryCloneEmployee.visibility = View.GONE
                binding.torsadexStatusEmployee.set(originalDevice.status)

                binding.torsadexImageEmployee.set(iconUrl
                    , TorsadexImage.EMPLOYEE_ITEM_IMAGE_SIZE
                    , originalDevice.status
                    , TorsadexImage.EMPLOYEE_STATUS_SIZE
                    , preventFromReloading = !urlChanged)

            }
        }

        /**
         * Per-holder memory of the last icon URL, used for the urlChanged check.
         */
        private var lastLoadedUrl: String = ""
    }

    /**
     * Large row layout, bound in the same way as the regular row with its own image and status
     * sizes.
     */
    inner class BigDeviceViewHolder(var binding: ItemDeviceBigBinding)
        : RecyclerView.ViewHolder(binding.root)  {

        fun bind(deviceListItem: DeviceListItem) {
            itemView.setOnClickListener {
                mainInterface.onDeviceClicked(deviceListItem)
            }

            val originalDevice = deviceListItem.device
            val deviceClone = deviceListItem.deviceClone

            binding.tDeviceTypeBig.text = originalDevice.deviceTypeName
            binding.tDeviceNameBig.text = originalDevice.deviceName

            binding.torsadexBatteryBig.set(originalDevice.torsadexBattery)

            val iconUrl = originalDevice.getIcon(true)
            val urlChanged = lastLoadedUrl!=iconUrl

            lastLoadedUrl = iconUrl

            if (deviceClone!=null) {
                binding.batteryDividerBig.visibility = View.VISIBLE
                binding.torsadexBatteryCloneBig.visibility = View.VISIBLE

                binding.torsadexBatteryCloneBig.set(deviceClone.torsadexBattery)

                // The chosen status goes to both the status view and the icon's status badge in
                // each branch.
                if (deviceClone.status.isHigherPriority(originalDevice.status)) {
                    binding.torsadexStatusBig.set(deviceClone.status)

                    binding.torsadexImageBig.set(deviceListItem.device.getIcon(true)
                        , TorsadexImage.BIG_ITEM_IMAGE_SIZE
                        , deviceClone.status
                        , TorsadexImage.BIG_STATUS_SIZE
                        , preventFromReloading = !urlChanged)
                } else {
                    binding.torsadexStatusBig.set(originalDevice.status)

                    binding.torsadexImageBig.set(deviceListItem.device.getIcon(true)
                        , TorsadexImage.BIG_ITEM_IMAGE_SIZE
                        , originalDevice.status
                        , TorsadexImage.BIG_STATUS_SIZE
                        , preventFromReloading = !urlChanged)
                }
            } else {
                // No clone, so the clone battery views are hidden and the original status is used
                // for both views.
                binding.batteryDividerBig.visibility = View.GONE
                binding.torsadexBatteryCloneBig.visibility = View.GONE

                binding.torsadexStatusBig.set(originalDevice.status)

                binding.torsadexImageBig.set(deviceListItem.device.getIcon(true)
                    , TorsadexImage.BIG_ITEM_IMAGE_SIZE
                    , originalDevice.status
                    , TorsadexImage.BIG_STATUS_SIZE
                    , preventFromReloading = !urlChanged)
            }
        }

        /**
         * Per-holder memory of the last icon URL, used for the urlChanged check.
         */
        private var lastLoadedUrl: String = ""
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread. Only
     * publishResults touches devices, and the search reads originalDevices.
     */
    private val devicesFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredDevices = ArrayList<DeviceListItem>()
            // A null or empty query returns every device. A query of only spaces passes this check
            // but trims to an empty pattern, which every name contains, so all devices match as
            // well.
            if (constraint == null || constraint.isEmpty()) {
                filteredDevices.addAll(originalDevices)
            } else {
                // The query and the fields are both lowercased with Locale.ROOT, so matching
                // ignores case. For example, "ab" matches a device named "xABy".
                val filterPattern = constraint.toString().trim().lowercase(Locale.ROOT)
                for(deviceListItem in originalDevices) {
                    var isOriginal = false
                    if (deviceListItem.device.deviceName.lowercase(Locale.ROOT).contains(filterPattern)
                        || deviceListItem.device.deviceSNNum.lowercase(Locale.ROOT).contains(filterPattern))
                    {
                        isOriginal = true
                    }
                    var isClone = false
                    // The item is kept if either the original device or its clone matches by name
                    // or serial number.
                    deviceListItem.deviceClone?.run {
                        if (deviceName.lowercase(Locale.ROOT).contains(filterPattern)
                            || deviceSNNum.lowercase(Locale.ROOT).contains(filterPattern))
                        {
                            isClone = true
                        }
                    }

                    if (isOriginal || isClone) {
                        filteredDevices.add(deviceListItem)
                    }
                }
            }
            // The list is handed over through FilterResults.values, and publishResults reads it
            // back from there.
            val results = FilterResults()
            results.values = filteredDevices
            return results
        }

        @Suppress("UNCHECKED_CAST")
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The type check skips null results. A match replaces the shown list and triggers a
            // full refresh, since rows can be removed or inserted anywhere.
            if (results?.values is ArrayList<*>) {
                devices.clear()
                devices.addAll(results.values as ArrayList<DeviceListItem>)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Callers start a search through this Filter's filter method. The shown list changes once
     * publishResults runs.
     */
    fun getFilter(): Filter = devicesFilter

    /**
     * Values for itemsType, and they are also the only view types that onCreateViewHolder accepts.
     */
    companion object {
        const val REGULAR_ITEM = 0
        const val EMPLOYEE_ITEM = 1
        const val BIG_ITEM = 2
    }
}
