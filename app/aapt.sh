#!/bin/bash
# Compiles the app's resources with those of the AARs (unpacked by the libraries module) into
# target/resources.ap_, writes the R classes that the code imports and that the sources don't
# hold, and points Robolectric at the result (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
gen=target/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen" target/test-classes/com/android/tools

res=(-S src/main/res)
packages=()
for aar in ../libraries/target/aar/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
# Packages whose R the code imports, or uses unqualified from its own package
packages+=($(grep -rhoE '^import [A-Za-z0-9_.]+\.R( as [A-Za-z0-9_]+)?$' src/main/java | sed -E 's/^import //; s/\.R( as .*)?$//' || true))
for f in $(grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' src/main/java || true); do
    grep -qE '^import [A-Za-z0-9_.]+\.R$' "$f" || packages+=("$(sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$f" | head -1)")
done
# and packages whose R the code names in full (com.example.R.drawable.x)
packages+=($(grep -rhoE '\b[a-z][A-Za-z0-9_]*(\.[a-z][A-Za-z0-9_]*)+\.R\.[a-z]+\.' src/main/java | sed -E 's/\.R\.[a-z]+\.$//' || true))
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    -A src/main/assets -J "$gen" ${extra:+--extra-packages "$extra"} -F target/resources.ap_

# The R classes (or their parts) that the first commit holds stay the source of their ids
for r in $(cd src/main/java && find . -name R.java); do rm -f "$gen/$r"; done

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.galrotra.galrotra
PROPS
