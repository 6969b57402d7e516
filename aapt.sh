#!/usr/bin/env bash
# Links the app's resources with those of its AAR libraries into R classes and
# target/resources.ap_, unpacks the AARs' classes into target/classes, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/generated-sources/r
res=() pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && (cd $t/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/MANIFEST.MF')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# aapt 1 reads neither <id name=".."/> in values nor an attr named twice in one styleable
for f in $t/aar/*/res/values*/*.xml; do
  perl -0pi -e 's/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:)/$1 $2/g; s{(<declare-styleable\b.*?</declare-styleable>)}{my $b=$1; my %s; $b=~s/(\s*<attr name="([^"]+)"[^>]*?\/>)/$s{$2}++ ? "" : $1/ge; $b}gse' "$f"
done
# nor an @id/ that no file of the library declared before with @+id/
for f in $t/aar/*/res/layout*/*.xml; do perl -pi -e 's/"\@id\//"\@+id\//g' "$f"; done
# bare R in these packages of the app
pkgs+=(br.com.gartalor loading production br.gartalor.filme.api br.com.telvilia.poster com.zalranor.popcorn.login br.gartalor.common)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=br.com.zalranor.filme
P
