#!/bin/sh
# Run by Maven: unpacks the AARs, links the resources by aapt into R and target/res.ap_
set -e
T=$(pwd)/target A=$(pwd)/target/aar
rm -rf "$A" "$T/gen" && mkdir -p "$A/classes" "$T/gen"
S="-S src/main/res" P=""
for f in "$T"/aars/*.aar; do
  d=$A/$(basename "$f" .aar) && unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$A/classes" -x 'META-INF/*'
  # aapt v1 reads no <id name=".."/>
  [ -d "$d/res" ] && S="$S -S $d/res" && find "$d/res" -path '*values*' -name '*.xml' \
    -exec sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' {} +
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $S --extra-packages "${P#:}" -J "$T/gen" -F "$T/res.ap_"
javac -nowarn -d "$A/classes" $(find "$T/gen" -name '*.java')
