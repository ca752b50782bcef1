#!/bin/bash
# Unpacks each AAR that maven-dependency-plugin copied to target/aar-files into target/aar/<name>
# (res/, R.txt and AndroidManifest.xml for aapt in the app module) and puts its classes.jar and
# libs/*.jar into this module's classes.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes
for f in aar-files/*.aar; do
    d="aar/$(basename "$f" .aar)"
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    # Debian's aapt (v1) reads <item type="id"> where aapt2 also takes <id>; its framework
    # (API 29) lacks android:lStar, which becomes a local attribute of the same R field name; it
    # refuses a format given again to a framework attribute
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
        -e 's|<attr format="[^"]*" name="(android:[^"]*)"/>|<attr name="\1"/>|g' {} +
    # nor an @id/ that its layout defines further down (aapt2 takes those)
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        # unzip exits 11 for a jar with no entries beside those left out
        [ -f "$jar" ] && { unzip -qq -o "$jar" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]; }
    done
done
true
