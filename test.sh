set -e
C=../node_modules/@capacitor/android/capacitor/src/main
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=target
cd target
java -jar ivy-2.5.3.jar -warn -ivy ../ivy.xml -retrieve '[organisation]-[artifact].[ext]' -types jar aar bundle
for a in *.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; mv $d/classes.jar $d.jar
  [ -d $d/res ] && S="$S -S $d/res" && P=$P:$(grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml)
done
sed -i 's/<id /<item type="id" /' */res/values/values.xml
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -I *android-all.jar -S ../src/main/res -S $C/res $S -A ../src/main/assets -A $C/assets --extra-packages ${P#:} --custom-package com.getcapacitor.android -mJ . -F app.apk
javac -d classes -cp '*' $(find ../src $C/java . -name '*.java')
java -cp 'classes:../src/test/resources:*' org.junit.runner.JUnitCore mere.ram.dsm.MainActivityTest
