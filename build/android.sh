#!/usr/bin/env bash
# Android build step for Maven (no Android SDK): unpacks the AARs onto the class path, jetifies the
# support-library ones, links the resources with Debian's aapt into R.java and the resource APK that
# Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# Support-library AARs go through the jetifier once.
if ls "$t"/aars/{refresh-,permission-}*.aar >/dev/null 2>&1 && [ ! -f "$t/aars/.jetified" ]; then
    if [ ! -s "$t/jetifier.cp" ]; then
        mvn -q -f build/jetify/pom.xml dependency:build-classpath -Dmdep.outputFile="$t/jetifier.cp"
    fi
    for a in "$t"/aars/refresh-*.aar "$t"/aars/permission-*.aar; do
        java -cp "$(cat "$t/jetifier.cp")" build/Jetify.java "$a" "$a.jetified.aar" 2> >(grep -v "^Note:" >&2)
        mv "$a.jetified.aar" "$a"
    done
    touch "$t/aars/.jetified"
fi

res_args=()
packages=()
for a in "$t"/aars/*.aar; do
    name=$(basename "$a" .aar)
    dir=$t/aar/$name
    if [ ! -d "$dir" ] || [ "$a" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$a" -d "$dir"
        # aapt 1 rejects <id name="x"/> in values files.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        fi
        # androidx.test's classes are for the tests only; every other AAR's are the app's.
        dest=$t/classes
        case "$name" in monitor-*|espresso-*) dest=$t/test-classes ;; esac
        if [ -f "$dir/classes.jar" ]; then (cd "$dest" && unzip -qo "$dir/classes.jar"); fi
        touch "$dir"
    fi
    case "$name" in monitor-*|espresso-*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" \
    -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.example.administrator.xuyiche_daijia
PROPS
# Class path for compiling single files by hand (javac -cp).
echo "$(cat "$t/jar-classpath.txt"):$t/classes" > "$t/compile-classpath.txt"
