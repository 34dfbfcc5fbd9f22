#!/usr/bin/env bash
# generate-sources: copies the flat AndroidX list (android-libs.txt, group:artifact:version[:aar]) to
# target/libs, unpacks every jar and AAR classes.jar into target/classes, compiles src/main/res and every
# AAR's res/ with aapt v1 into target/resources.ap_ (plus the library R classes), and tells Robolectric
# where that APK is. The app's own R is the hand-written src/main/java/com/telnebex/app/R.java.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/r-gen && mkdir -p $T/aar $T/r-gen $T/classes $T/libs $T/test-classes/com/android/tools

{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>libs</artifactId><version>1</version>'
  echo '<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration>'
  echo "<outputDirectory>$PWD/$T/libs</outputDirectory><prependGroupId>true</prependGroupId><artifactItems>"
  sed -E 's#^([^:]+):([^:]+):([^:]+)(:(aar))?$#<artifactItem><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\5</type></artifactItem>#; s#<type></type>##' android-libs.txt
  echo '</artifactItems></configuration></plugin></plugins></build></project>'
} > $T/libs-pom.xml
mvn -B -q -f $T/libs-pom.xml dependency:copy

res_args=() pkgs=()
for f in $T/libs/*; do
  case "$f" in
    *.jar) unzip -qo "$f" -d $T/classes ;;
    *.aar)
      d=$T/aar/$(basename "$f" .aar)
      unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $T/classes
      done
      if [ -d "$d/res" ]; then
        # aapt v1 (Android 10): no android:lStar (API 31) in its framework, no aapt2 <id name=".."/> tag
        find "$d/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' -e 's#<id name="\([^"]*\)"[ ]*/>#<item name="\1" type="id"/>#g' {} +
        res_args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi ;;
  esac
done

rm -rf $T/classes/module-info.class $T/classes/META-INF/versions $T/classes/META-INF/MANIFEST.MF

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/r-gen -F $T/resources.ap_

rm $T/r-gen/com/telnebex/app/R.java
javac -nowarn -d $T/classes $(find $T/r-gen -name R.java)

echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
