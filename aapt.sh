#!/usr/bin/env bash
# Build step run by Maven (antrun): puts the classes of the AARs in target/aar on the class path,
# packs the app's and the AARs' resources with Debian's aapt into target/resources.ap_ with the
# libraries' R classes, and tells Robolectric where the apk is.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
res=(-S src/main/res)
pkgs=()
rm -rf "$t/r" && mkdir -p "$t/classes" "$t/r" "$t/manifest" "$t/test-classes/com/android/tools"
for a in "$t"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  if [ -d "$d/res" ]; then
    # aapt1 rejects these forms: <id name=...>, format on android: attrs in a styleable, @id before its @+id
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt 10 knows no attribute newer than API 29
grep -v 'android:dataExtractionRules' src/main/AndroidManifest.xml > "$t/manifest/AndroidManifest.xml"
extra=$(printf '%s\n' "${pkgs[@]}" fr.pelneren.paddock | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M "$t/manifest/AndroidManifest.xml" "${res[@]}" --extra-packages "$extra" -J "$t/r" -F "$t/resources.ap_"
# the app's own R.java is the one in src, with its fixed ids
rm "$t/r/fr/pelneren/paddock/R.java"
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_resource_apk=$t/resources.ap_" "android_custom_package=fr.pelneren.paddock" \
  > "$t/test-classes/com/android/tools/test_config.properties"
