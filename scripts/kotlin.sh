#!/usr/bin/env bash
# Compiles the app's Kotlin files into target/classes before javac runs (phase process-sources).
# The Kotlin compiler reads the Java sources for their declarations. The files named in
# scripts/kotlin-excludes.txt stay out of the build, as pom.xml's <excludes> keep Java files out.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes
find src/main/java -name '*.kt' | sort | grep -vxF -f scripts/kotlin-excludes.txt > target/kotlin-files.txt
java -cp "$(ls target/kotlinc/*.jar | paste -sd:)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -nowarn -jvm-target 17 -d target/classes -cp "$(cat target/cp.txt)" \
  -Xjava-source-roots=src/main/java,stubs/java,target/generated-sources/r @target/kotlin-files.txt
