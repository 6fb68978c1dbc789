#!/usr/bin/env bash
# Builds and tests the app: Android libraries' jars and resources, aapt's R and resource apk, then Maven.
# Usage: bash build.sh [maven goals and flags]   (default: test)
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. aapt (v1) and the framework resources it links against
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# 2. each aar named in pom.xml (system-scoped under ${aar.jars}): its classes.jar, and a copy of its res/ fixed up for aapt v1
mkdir -p "$T/aar-jars" "$T/aar-res"
python3 - "$T" <<'PY'
import re, sys, os, subprocess, zipfile
T = sys.argv[1]
pom = open("pom.xml").read()
aars = re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version><scope>system</scope>", pom)
missing = [a for a in aars if not os.path.exists(f"{T}/aar-jars/{a[0]}.{a[1]}-{a[2]}.jar")]
if missing:
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in missing)
    os.makedirs(f"{T}/aar-fetch", exist_ok=True)
    open(f"{T}/aar-fetch/pom.xml", "w").write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>aar-fetch</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>{deps}</dependencies></project>""")
    subprocess.run(["mvn", "-q", "-B", "-f", f"{T}/aar-fetch/pom.xml", "dependency:copy-dependencies",
                    f"-DoutputDirectory={T}/aars", "-Dmdep.prependGroupId=true", "-DexcludeTransitive=true"], check=True)
packages = []
for g, a, v in aars:
    aar = f"{T}/aars/{g}.{a}-{v}.aar"
    jar = f"{T}/aar-jars/{g}.{a}-{v}.jar"
    resdir = f"{T}/aar-res/{g}.{a}-{v}"
    if not os.path.exists(aar):
        continue
    z = zipfile.ZipFile(aar)
    names = z.namelist()
    if not os.path.exists(jar):
        if "classes.jar" in names:
            open(jar, "wb").write(z.read("classes.jar"))
        else:
            zipfile.ZipFile(jar, "w").close()
    pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
    if not any(n.startswith("res/") and not n.endswith("/") for n in names):
        continue
    packages.append(pkg)
    if os.path.exists(resdir):
        continue
    for n in names:
        if not n.startswith("res/") or n.endswith("/"):
            continue
        out = os.path.join(resdir, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        data = z.read(n)
        if n.endswith(".xml"):
            t = data.decode("utf-8")
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            if "/layout" in n:
                t = t.replace('"@id/', '"@+id/')
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
            t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
            def dedupe(m):
                seen, out_lines = set(), []
                for line in m.group(0).split("\n"):
                    k = re.search(r'<attr name="([^"]+)"\s*/>', line)
                    if k and k.group(1) in seen:
                        continue
                    if k: seen.add(k.group(1))
                    out_lines.append(line)
                return "\n".join(out_lines)
            t = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, t, flags=re.S)
            data = t.encode("utf-8")
        open(out, "wb").write(data)
open(f"{T}/aar-packages.txt", "w").write(":".join(sorted(set(packages))))
PY

# 3. the sources that build: src/main/java and stubs/, less the files on build/not-built.txt
rm -rf "$T/built-src" "$T/classes" "$T/test-classes" && mkdir -p "$T/built-src"
python3 - "$T/built-src" <<'PY'
import os, sys
out = sys.argv[1]
skip = {l.strip() for l in open("build/not-built.txt") if l.strip() and not l.startswith("#")}
for root in ("src/main/java", "stubs"):
    for d, _, files in os.walk(root):
        for f in files:
            p = os.path.join(d, f)
            if p in skip or not p.endswith((".java", ".kt")):
                continue
            q = os.path.join(out, os.path.relpath(p, root))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if os.path.exists(q):
                sys.exit(f"{p}: the same path is in src/main/java and stubs/")
            os.symlink(os.path.abspath(p), q)
PY

# 4. aapt: R for the app and every library package, and the resource apk Robolectric loads
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
libres=()
for d in "$T"/aar-res/*/res; do libres+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/res.apk" --extra-packages "$(cat "$T/aar-packages.txt")"
mkdir -p "$T/robolectric-config/com/android/tools"
cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/res.apk
android_custom_package=com.drareren.fenvebex.agm2022
PROPS

# 5. Maven: compile (Kotlin and Java together) and test
mvn -B "${@:-test}"
