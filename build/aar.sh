#!/bin/bash
# Puts the AARs' classes on the class path, makes R and the resource apk with Debian's aapt
# (installed when missing), and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $framework ] || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res; }
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() packages=()
for aar in $t/dependency/*/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    out=$t/classes
    [[ $aar == */test/* ]] && out=$t/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    [[ $aar == */test/* || ! -d $dir/res ]] && continue
    # Debian's aapt takes no <id name=".."/>
    grep -rlZ '<id name=' "$dir"/res | xargs -0 -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    res+=(-S "$dir"/res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I $framework -J $t/generated-sources/r -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=mic.app.gastosdiarios_clasico
END
