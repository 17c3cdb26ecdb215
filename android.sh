#!/usr/bin/env bash
# Run by Maven at validate with Coursier on the class path: fetches the androidx AARs that Maven can't resolve,
# unpacks their classes into target/classes and links all resources with aapt into target/resources.apk.
set -euo pipefail
t=target
mkdir -p $t/classes $t/aar $t/r
rm -rf $t/classes/META-INF/services
files=$(java -cp "$1" coursier.cli.Coursier fetch -q -A aar,jar --reconciliation '*:*:relaxed' \
  --bom androidx.compose:compose-bom:2024.12.01 androidx.compose.material3:material3-android:1.3.1 \
  androidx.compose.material:material-icons-extended-android:1.7.6 androidx.activity:activity-compose:1.9.3 \
  androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 androidx.compose.ui:ui-test-junit4-android:1.7.6 \
  androidx.test:monitor:1.8.0 androidx.collection:collection:1.4.4 androidx.collection:collection-ktx:1.4.4 \
  org.jetbrains.kotlin:kotlin-stdlib:2.2.21)

unpack() { # service files are appended, not overwritten
  unzip -qo "$1" -x 'META-INF/services/?*' -d $t/classes >/dev/null
  for s in $(unzip -Z1 "$1" 'META-INF/services/?*' 2>/dev/null || true); do
    mkdir -p "$t/classes/${s%/*}" && unzip -p "$1" "$s" >> "$t/classes/$s"
  done
}

res=() pkgs=()
for f in $files; do
  case $f in
    *.jar) unpack "$f" ;;
    *.aar)
      d=$t/aar/$(basename "$f" .aar)
      rm -rf "$d" && unzip -qo "$f" -d "$d"
      [ -f "$d/classes.jar" ] && unpack "$d/classes.jar"
      # aapt 10 reads neither <id name="x"/> nor android:lStar
      [ -f "$d/res/values/values.xml" ] && sed -i -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#' \
        -e '/android:lStar/d' "$d/res/values/values.xml"
      [ -d "$d/res" ] && res+=(-S "$d/res")
      [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")") ;;
  esac
done

aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/r -F $t/resources.apk
# R.java in src/main/java is the app's R; core reads lStar under its android: name too
rm $t/r/com/torsatro/kioskcbt/R.java
sed -i 's/\( *public static final int ColorStateListItem_\)\(lStar *= *[0-9]*;\)/&\n\1android_\2/' $t/r/androidx/core/R.java
javac -nowarn -d $t/classes $(find $t/r -name R.java)
