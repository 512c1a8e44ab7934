#!/usr/bin/env bash
# Run by Maven (generate-sources): the AARs that Maven copied to target/aar-files are unpacked under
# target/aar and hand their classes
# to target/classes and their res/ to Debian's aapt, which links them with src/main/res and writes
# R for the app (com.alnoto.R) and for each library package, the resource APK that Robolectric
# loads, and test_config.properties that points Robolectric at it.
set -euo pipefail
base=$1
target=$2
aar=$target/aar
gen=$target/generated-sources/r
out=$target/android
config=$target/generated-test-resources/com/android/tools
mkdir -p "$target/classes" "$gen" "$out" "$config"

libs=()
packages=()
for file in "$target"/aar-files/*.aar; do
    dir=$aar/$(basename "$file" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && (cd "$dir" && jar xf "$file")
        # Debian's aapt reads <item type="id"> but not the short <id> tag of newer AARs.
        find "$dir" -path '*/res/values*' -name '*.xml' -exec \
            sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    fi
    if [ ! -e "$dir/.extracted" ]; then
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
        done
        rm -rf "$target/classes/META-INF"
        touch "$dir/.extracted"
    fi
    # The old support library (for AndPermission) gives its classes only: its res/ repeats androidx's.
    case $(basename "$dir") in support-*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        libs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
rm -rf "$gen"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${libs[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.alnoto \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$gen" -F "$out/resources.ap_"

cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.alnoto
PROPS
