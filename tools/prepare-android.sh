#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (their classes onto the
# compile or test class path), runs Debian's aapt over the app's and the AARs' resources to make
# every R class and the resources apk, and writes the config Robolectric reads.
set -e
shopt -s nullglob
cd "$(dirname "$0")/.."
base=$PWD

# Debian's aapt, the framework resources it links against, and unzip, when a new machine lacks them
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
    sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
    $sudo apt-get update -qq && $sudo apt-get install -y -qq "${need[@]}"
fi

target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/test-aar-classes" "$target/aar-unpacked"

res_args=()
packages=()
for scope_dir in "$target"/aar/*; do
    [ -d "$scope_dir" ] || continue
    scope=$(basename "$scope_dir")
    classes="$target/classes"
    # test AARs (androidx.test:monitor, which Robolectric needs) go beside the test classes,
    # where surefire does not scan them for tests
    [ "$scope" = test ] && classes="$target/test-aar-classes"
    for archive in "$scope_dir"/*.aar "$scope_dir"/*.apklib; do
        [ -f "$archive" ] || continue
        name=$(basename "$archive")
        out="$target/aar-unpacked/${name%.*}"
        if [ ! -f "$out/.done" ] || [ "$archive" -nt "$out/.done" ]; then
            rm -rf "$out" && mkdir -p "$out"
            unzip -q -o "$archive" -d "$out"
            for jar in "$out"/classes.jar "$out"/libs/*.jar; do
                [ -f "$jar" ] || continue
                # exit code 11: the jar holds nothing but META-INF
                unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? = 11 ]
            done
            touch "$out/.done"
        fi
        [ "$scope" = test ] && continue
        # an apklib ships sources, not classes: they are compiled with the app (a source root in pom.xml)
        if [ -d "$out/src" ]; then
            mkdir -p "$target/generated-sources/apklib"
            cp -ru "$out/src/." "$target/generated-sources/apklib/"
        fi
        if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
            res_args+=(-S "$out/res")
        fi
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
        if [ -s "$out/R.txt" ] || [ -d "$out/res" ]; then
            [ -n "$pkg" ] && packages+=("$pkg")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -I "$framework" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dormevio.zhiyue.android
PROPS
