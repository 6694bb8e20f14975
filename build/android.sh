#!/usr/bin/env bash
# Does the Android part of the build that Maven cannot (run by Maven in generate-sources, after the
# AARs are copied to target/aar/main and target/aar/test): puts the AARs' classes on the class path,
# links the app's and the libraries' resources with Debian's aapt into R and a packaged resources
# file, and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar/x" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

libraries=()
packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    for aar in "$target/aar/$scope"/*.aar; do
        x=$target/aar/x/$(basename "$aar" .aar)
        [ -d "$x" ] && continue
        mkdir -p "$x"
        unzip -q -o "$aar" -d "$x"
        for jar in "$x/classes.jar" "$x"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes"
        done
        if [ "$scope" = main ] && [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then
            # Debian's aapt is aapt1: it rejects some forms of newer library resources.
            find "$x/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
                -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
                -e 's|(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"|\1|g' \
                -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
            libraries+=(-S "$x/res")
            packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

# framework-res (API 29) lacks android:lStar, which newer AndroidX colours use: a tiny package
# named "android" declares it with its public id.
mkdir -p "$target/lstar/res/values"
echo '<manifest package="android"/>' > "$target/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101063e"/></resources>' \
    > "$target/lstar/res/values/lstar.xml"
aapt package -f -x -M "$target/lstar/AndroidManifest.xml" -S "$target/lstar/res" -F "$target/lstar.apk"

# The second "android" package makes aapt warn on every use of lStar: its log is shown on failure only.

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${libraries[@]}" \
    -I "$framework" -I "$target/lstar.apk" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" > "$target/aapt.log" 2>&1 \
    || { grep -v '^ResourceType W' "$target/aapt.log"; exit 1; }

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
