"""Android part of the Maven build: unpacks the AAR dependencies and compiles the resources with aapt1.

Run by exec-maven-plugin in generate-sources as `python3 build/android.py <build dir>`. It
- puts each AAR's classes.jar and libs/*.jar into <build dir>/classes, so the compilers and tests see them;
- copies each AAR's res/ with the rewrites that aapt1 (API 29) needs for resources written for aapt2;
- declares the committed R.java's ids in a public.xml, so the compiled table gives each field exactly its value;
- runs aapt into <build dir>/resources.ap_ and keeps the library R classes, cut down to the names in each R.txt.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_R = os.path.join(ROOT, "src/main/java/no/torsadex/safemate/nextofkin/R.java")
APP_PACKAGE = "no.torsadex.safemate.nextofkin"


def framework_names():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:(\w+/\w+):", dump))


def unpack(aar, classes, res_out):
    """Extracts the AAR's code into classes; returns (package, R.txt names) after copying its res/."""
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(z.open(entry)) as jar:
                    for inner in jar.namelist():
                        if inner.endswith("/") or inner in ("META-INF/MANIFEST.MF", "module-info.class") \
                                or inner.endswith("/module-info.class"):
                            continue
                        jar.extract(inner, classes)
            elif entry.startswith("res/") and not entry.endswith("/"):
                z.extract(entry, os.path.join(res_out, name))
        symbols = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
    names = set()
    for line in symbols.splitlines():
        parts = line.split()
        if len(parts) >= 3:
            names.add((parts[1], parts[2]))
    return package, names


def rewrite(res, framework):
    """The rewrites that aapt1 needs on resources written for aapt2."""
    macros = {}
    for path in glob.glob(os.path.join(res, "values*/*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[name] = value
    for folder in glob.glob(os.path.join(res, "*")):
        version = re.search(r"-v(\d+)", os.path.basename(folder))
        if version and int(version.group(1)) > 29 and missing_from_framework(folder, framework):
            shutil.rmtree(folder)
            continue
        for path in glob.glob(os.path.join(folder, "*.xml")):
            text = original = open(path, encoding="utf-8").read()
            text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
            text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = text.replace('name="android:lStar"', 'name="android_lStar" format="float"')
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
            if os.path.basename(folder).startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            if text != original:
                open(path, "w", encoding="utf-8").write(text)


def styleable(match):
    """Drops `format` on android: attrs and an attr repeated in one styleable."""
    seen = set()
    out = []
    for line in match.group(0).split("\n"):
        attr = re.search(r'<attr [^>]*name="([^"]+)"', line)
        if attr:
            if attr.group(1) in seen:
                continue
            seen.add(attr.group(1))
            if attr.group(1).startswith("android:"):
                line = re.sub(r'\s*format="[^"]*"', "", line)
        out.append(line)
    return "\n".join(out)


def missing_from_framework(folder, framework):
    for path in glob.glob(os.path.join(folder, "*.xml")):
        text = open(path, encoding="utf-8").read()
        used = {"attr/" + n for n in re.findall(r'(?:name="|\s)android:(\w+)', text)}
        used |= set(re.findall(r"@android:(\w+/\w+)", text))
        if used - framework:
            return True
    return False


def app_resources():
    """(R type, R name) -> name as written in src/main/res, for every resource the app defines."""
    defined = {}
    for folder in glob.glob(os.path.join(APP_RES, "*")):
        kind = os.path.basename(folder).split("-")[0]
        for path in glob.glob(os.path.join(folder, "*")):
            if kind != "values":
                name = os.path.basename(path).split(".")[0]
                defined[(kind, name)] = name
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"<declare-styleable.*?</declare-styleable>", "", text, flags=re.S)
            for tag, attrs in re.findall(r"<(\w+(?:-array)?)\s([^>]*)>", text):
                name = re.search(r'name="([^"]+)"', attrs)
                if not name or tag in ("attr", "public", "enum", "flag"):
                    continue
                kind_of = tag
                if tag == "item":
                    typed = re.search(r'type="([^"]+)"', attrs)
                    if not typed:
                        continue  # an item of a style
                    kind_of = typed.group(1)
                kind_of = {"string-array": "array", "integer-array": "array"}.get(kind_of, kind_of)
                defined[(kind_of, name.group(1).replace(".", "_"))] = name.group(1)
    return defined


def public_xml(gen_res):
    """Fixes the committed R.java's ids in the table, for the resources that src/main/res defines."""
    fields = []
    kind = None
    for line in open(APP_R, encoding="utf-8"):
        inner = re.search(r"static final class (\w+)", line)
        if inner:
            kind = inner.group(1)
        field = re.search(r"static final int (\w+) = (\d+);", line)
        if field:
            fields.append((kind, field.group(1), int(field.group(2))))
    defined = app_resources()
    values = os.path.join(gen_res, "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "public.xml"), "w") as public, open(os.path.join(values, "ids.xml"), "w") as ids:
        public.write("<resources>\n")
        ids.write("<resources>\n")
        for kind, name, value in fields:
            if kind == "id":
                ids.write(f'    <item type="id" name="{name}"/>\n')
            elif (kind, name) not in defined:
                continue
            public.write(f'    <public type="{kind}" name="{defined.get((kind, name), name)}" id="0x{value:08x}"/>\n')
        public.write("</resources>\n")
        ids.write("</resources>\n")


def trim(java_root, symbols):
    """Cuts each library R class down to the names in its R.txt; aapt writes the whole table into every one."""
    for package, names in symbols.items():
        path = os.path.join(java_root, *package.split("."), "R.java")
        if not os.path.exists(path):
            continue
        out = []
        kind = None
        text = re.sub(r"[ \t]*/\*.*?\*/\n", "", open(path, encoding="utf-8").read(), flags=re.S)
        for line in text.splitlines(True):
            inner = re.search(r"static final class (\w+)", line)
            if inner:
                kind = inner.group(1)
            field = re.search(r"public static (?:final )?int(\[\])? (\w+)", line)
            if field and (kind, field.group(2)) not in names:
                if field.group(1) and not line.rstrip().endswith(";"):
                    out.append(None)  # an array field spans lines until its ';'
                continue
            if out and out[-1] is None:
                if line.rstrip().endswith(";"):
                    out.pop()
                continue
            out.append(line)
        open(path, "w", encoding="utf-8").write("".join(out))


def main():
    classes = os.path.join(TARGET, "classes")
    lib_res = os.path.join(TARGET, "aar-res")
    gen_res = os.path.join(TARGET, "gen-res")
    java_root = os.path.join(TARGET, "generated-sources", "r")
    symbols = {}
    fresh = not os.path.isdir(lib_res)
    framework = framework_names() if fresh else set()
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        if fresh:
            package, names = unpack(aar, classes, lib_res)
            if os.path.isdir(os.path.join(lib_res, name, "res")):
                rewrite(os.path.join(lib_res, name, "res"), framework)
            open(os.path.join(lib_res, name + ".symbols"), "w").write(
                package + "\n" + "\n".join(f"{k} {n}" for k, n in sorted(names)))
        lines = open(os.path.join(lib_res, name + ".symbols")).read().split("\n")
        symbols.setdefault(lines[0], set()).update(tuple(l.split()) for l in lines[1:] if l)
    public_xml(gen_res)
    shutil.rmtree(java_root, ignore_errors=True)
    os.makedirs(java_root)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", MANIFEST,
               "-I", FRAMEWORK, "-J", java_root, "-F", os.path.join(TARGET, "resources.ap_"),
               "-S", APP_RES, "-S", gen_res]
    for res in sorted(glob.glob(os.path.join(lib_res, "*", "res"))):
        command += ["-S", res]
    command += ["--extra-packages", ":".join(sorted(p for p in symbols if p != APP_PACKAGE))]
    result = subprocess.run(command)
    if result.returncode != 0:
        sys.exit(result.returncode)
    os.remove(os.path.join(java_root, *APP_PACKAGE.split("."), "R.java"))
    trim(java_root, symbols)


if __name__ == "__main__":
    main()
