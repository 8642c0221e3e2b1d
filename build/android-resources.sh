#!/usr/bin/env bash
# Turns the AARs Maven copied into target/aars into what a plain javac build and Robolectric need:
# their classes unzipped into target/classes, their resources (rewritten where Debian's aapt v1
# rejects them) compiled with the app's by aapt into R classes and the resource package, and the
# test_config.properties through which Robolectric finds that package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T"
exec 9>"$T/.android-resources.lock"
flock 9
# nothing to do when the resource package is newer than everything it is made from
if [ -f "$T/resources.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml "$0" -newer "$T/resources.ap_" -print -quit)" ]; then
  exit 0
fi
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/assets"

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/classes"; done
  # Stripe's resources need its 3DS2 and Compose resources; PaymentConfiguration.init needs none
  case "$name" in payments-core-*|payments-model-*|stripe-core-*) continue ;; esac
  [ -d "$dir/res" ] || continue
  # folders for API 30 and above name framework resources that the API-29 framework lacks
  find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
  find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  # <macro> values are single-line ?attr references: put each in place of its @macro/NAME
  if grep -rqs '<macro ' "$dir/res"; then
    grep -rhoE '<macro name="[^"]+">[^<]+</macro>' "$dir/res" | sed -E 's#<macro name="([^"]+)">([^<]+)</macro>#s|@macro/\1([<"])|\2\\1|g#' > "$dir/macros.sed"
    find "$dir/res" -name '*.xml' -print0 | xargs -0 sed -i -E -f "$dir/macros.sed" -e '/<macro /d'
  fi
  res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$T/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$base/$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/$T/assets
android_custom_package=com.velnoren.time2sync
EOF
