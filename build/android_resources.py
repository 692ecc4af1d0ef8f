#!/usr/bin/env python3
"""Build step (Maven's initialize phase): unpacks the AARs that maven-dependency-plugin copied to
target/aars/{main,all}, puts their classes on the class path (target/classes, or target/test-classes for the
tests' own AARs), and runs Debian's aapt over the app's resources and every AAR's resources. Writes the app's R
class, one R class per library package (the symbols of its R.txt, with the app's ids) and target/resources.ap_,
the resource table that Robolectric loads."""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
R_SRC = os.path.join(TARGET, "generated-sources", "r")
APP_PACKAGE = "com.selvotra.mtodplay"


def unpack_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA|MF)$", n):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(n) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


def rewrite_res(res):
    """aapt 1 rejects three forms that aapt2-built AARs carry."""
    for root, _, files in os.walk(res):
        values = os.path.basename(root).startswith("values")
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            with open(p, encoding="utf-8") as fh:
                text = fh.read()
            if values:
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
            else:
                new = text.replace('"@id/', '"@+id/')
            if new != text:
                with open(p, "w", encoding="utf-8") as fh:
                    fh.write(new)


def unpack_aar(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aar", name)
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n == "classes.jar" or n == "R.txt" or n == "AndroidManifest.xml" or \
                        (n.startswith("libs/") and n.endswith(".jar")) or n.startswith("res/"):
                    z.extract(n, out)
        libs_dir = os.path.join(out, "libs")
        jars = sorted(os.listdir(libs_dir)) if os.path.isdir(libs_dir) else []
        for jar in [os.path.join(out, "classes.jar")] + [os.path.join(libs_dir, j) for j in jars]:
            if os.path.exists(jar):
                unpack_classes(jar, classes_dir)
        if os.path.isdir(os.path.join(out, "res")):
            rewrite_res(os.path.join(out, "res"))
        open(os.path.join(out, ".done"), "w").close()
    return out


def read_symbols(path):
    symbols = {}
    with open(path) as fh:
        for line in fh:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, lib_symbols, app_symbols):
    by_type = {}
    for (rtype, name) in sorted(lib_symbols):
        if (rtype, name) in app_symbols:
            jtype, value = app_symbols[(rtype, name)]
            by_type.setdefault(rtype, []).append((jtype, name, value))
    out_dir = os.path.join(R_SRC, *package.split("."))
    os.makedirs(out_dir, exist_ok=True)
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype, fields in sorted(by_type.items()):
        lines.append("  public static final class %s {" % rtype)
        for jtype, name, value in fields:
            lines.append("    public static %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    with open(os.path.join(out_dir, "R.java"), "w") as fh:
        fh.write("\n".join(lines) + "\n")


def main():
    main_aars = sorted(os.listdir(os.path.join(TARGET, "aars", "main")))
    all_aars = sorted(os.listdir(os.path.join(TARGET, "aars", "all")))
    libs = []
    for a in main_aars:
        libs.append(unpack_aar(os.path.join(TARGET, "aars", "main", a), os.path.join(TARGET, "classes")))
    for a in all_aars:
        if a not in main_aars:
            unpack_aar(os.path.join(TARGET, "aars", "all", a), os.path.join(TARGET, "test-classes"))

    # The copy of the sources in the build is made afresh (Maven's generate-sources), so excluded files don't linger.
    shutil.rmtree(os.path.join(TARGET, "generated-sources", "app"), ignore_errors=True)
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    symbols_dir = os.path.join(TARGET, "r-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--non-constant-id",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(BASE, "src", "main", "res")]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    if os.path.isdir(os.path.join(BASE, "src", "main", "assets")):
        cmd += ["-A", os.path.join(BASE, "src", "main", "assets")]
    cmd += ["-I", FRAMEWORK, "-J", R_SRC, "--output-text-symbols", symbols_dir,
            "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)

    app_symbols = read_symbols(os.path.join(symbols_dir, "R.txt"))
    packages = {}
    for lib in libs:
        manifest, rtxt = os.path.join(lib, "AndroidManifest.xml"), os.path.join(lib, "R.txt")
        if not (os.path.exists(manifest) and os.path.exists(rtxt)):
            continue
        with open(manifest, encoding="utf-8") as fh:
            package = re.search(r'package="([^"]+)"', fh.read()).group(1)
        if package != APP_PACKAGE:
            packages.setdefault(package, {}).update(read_symbols(rtxt))
    for package, lib_symbols in packages.items():
        write_library_r(package, lib_symbols, app_symbols)


if __name__ == "__main__":
    sys.exit(main())
