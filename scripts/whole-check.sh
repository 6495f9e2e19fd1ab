#!/usr/bin/env bash
# The whole-source check: compiles every source file, excluded or not (Java with javac, Kotlin with
# the build's Kotlin compiler), writes all errors to target/whole-errors.txt and prints them per part.
# It never fails: it is the measure of what is left.
cd "$(dirname "$0")/.."
mkdir -p target
mvn -q -B process-sources > target/whole-build.log 2>&1 || { echo "whole-check: process-sources failed"; tail -20 target/whole-build.log; }
out=$(mktemp -d)
{ find src/main/java stubs/java target/generated-sources/r -name '*.java' 2>/dev/null; } > "$out/files"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 1000000 -implicit:none -XDshould-stop.ifError=FLOW \
  -cp "$(cat target/cp.txt):target/classes" -d "$out" @"$out/files" > target/whole-errors.txt 2>&1
mvn -q -B -Pwhole kotlin:compile@whole > target/whole-kotlin.log 2>&1
grep -E '^\[ERROR\] (e: )?file:|^e: ' target/whole-kotlin.log >> target/whole-errors.txt
rm -rf "$out"
echo "whole-check: $(grep -c ': error:' target/whole-errors.txt) javac errors, $(grep -cE '\.kt:[0-9]' target/whole-errors.txt) kotlin errors"
python3 ../shared/part-errors.py target/whole-errors.txt
exit 0
