#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar-files, puts their classes (classes.jar and
libs/*.jar) into target/classes, and compiles src/main/res with every AAR's res/ through
Debian's aapt, writing the R classes and the app's BuildConfig.

Writes R.java for the app's package and for each AAR package into target/generated-sources/r,
the resources APK that Robolectric reads into target/resources.ap_, and Robolectric's
test_config.properties. aapt is older than the AARs' resources, so their copies (never the
tracked files) are rewritten first.
"""
import io, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(base, "target")
files = os.path.join(target, "aar-files")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
copies = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
apk = os.path.join(target, "resources.ap_")

REWRITES = [
    (re.compile(r'<id name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),
    (re.compile(r'^\s*<macro [^>]*>.*?</macro>\s*$', re.M), ''),
    (re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>'), r'<attr name="\1"/>'),
    (re.compile(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>'), r'<attr name="\1"/>'),
    # android:lStar is newer than Debian's framework-res (Android 10): left out here, put back
    # into the R classes by add_lstar
    (re.compile(r'^\s*<attr name="android:lStar"/>\s*$', re.M), ''),
]
LSTAR = 0x0101055f  # android:lStar's id since Android 12


def add_lstar(path):
    """Puts android:lStar back into the ColorStateListItem styleable that core's classes read."""
    text = open(path, encoding="utf-8").read()
    m = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*)\}', text)
    if not m or "ColorStateListItem_android_lStar" in text:
        return
    ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for v in ids if v < LSTAR)
    ids.insert(pos, LSTAR)
    text = text[:m.start(2)] + " " + ", ".join("0x%08x" % v for v in ids) + " " + text[m.end(2):]
    shift = lambda f: "%s%d;" % (f.group(1), int(f.group(2)) + (int(f.group(2)) >= pos))
    text = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', shift, text)
    field = re.search(r'\n(\s*)public static (final )?int ColorStateListItem_\w+ = ', text)
    text = (text[:field.start()] + "\n%spublic static %sint ColorStateListItem_android_lStar = %d;"
            % (field.group(1), field.group(2) or "", pos) + text[field.start():])
    open(path, "w", encoding="utf-8").write(text)


def rewrite(path, in_layout):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = text
    for pattern, repl in REWRITES:
        new = pattern.sub(repl, new)
    if in_layout:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def unpack():
    """Stand-ins in stubs/ replace the served classes of the same name, so those are not unpacked."""
    shutil.rmtree(aars, ignore_errors=True)
    stubs = set()
    for d, _, names in os.walk(os.path.join(base, "stubs")):
        for name in names:
            if name.endswith((".java", ".kt")):
                stubs.add(os.path.relpath(os.path.join(d, name.rsplit(".", 1)[0]), os.path.join(base, "stubs")))
    for extra in sys.argv[3:]:
        shutil.copy(extra, files)
    for aar in sorted(os.listdir(files)):
        name = re.sub(r"-[0-9][^-]*(-[a-z0-9]+)?\.aar$", "", aar)
        dest = os.path.join(aars, name)
        with zipfile.ZipFile(os.path.join(files, aar)) as z:
            z.extractall(dest)
            for jar in [n for n in z.namelist() if n == "classes.jar" or re.match(r"libs/.*\.jar$", n)]:
                with zipfile.ZipFile(io.BytesIO(z.read(jar))) as j:
                    for entry in j.namelist():
                        keep = not entry.startswith("META-INF/") or entry.endswith(".kotlin_module")
                        keep = keep and re.sub(r"(\$.*)?\.class$", "", entry) not in stubs
                        if keep and not entry.endswith("/"):
                            j.extract(entry, classes)


def main():
    unpack()
    shutil.rmtree(copies, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # the app's resources also serve a second R package that some of its classes import
    res_dirs, packages = [], ["com.spireon.android.customer"]
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        root = os.path.join(aars, name)
        man = os.path.join(root, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(root, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dest = os.path.join(copies, name)
        shutil.copytree(res, dest)
        for d, _, files in os.walk(dest):
            for f in files:
                if f.endswith(".xml"):
                    rewrite(os.path.join(d, f), os.path.basename(d).startswith("layout"))
        res_dirs.append(dest)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
           "-S", os.path.join(base, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework, "-F", apk]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    for d, _, names in os.walk(gen):
        for name in names:
            add_lstar(os.path.join(d, name))
    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    build_config = os.path.join(gen, *app_package.split("."), "BuildConfig.java")
    with open(build_config, "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class BuildConfig {\n"
                "    public static final boolean DEBUG = false;\n"
                "    public static final String BUILD_TYPE = \"release\";\n}\n" % app_package)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, app_package))


if __name__ == "__main__":
    main()
