#!/usr/bin/env python3
"""Recomputes pom.xml's exclusion list: the first-commit Java files that do not compile yet.

Compiles src/main/java with stubs/java, the generated R classes and the Kotlin classes, drops each file that has an
error, and repeats until the rest compiles. Run `mvn process-sources` first (R and the class path).
Usage: python3 scripts/exclusions.py
"""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))


def java_files(root):
    out = []
    for d, _, fs in os.walk(root):
        out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return sorted(out)


main = java_files('src/main/java')
always = java_files('stubs/java') + java_files('target/generated-sources/r')
cp = open('target/cp.txt').read().strip() + ':target/classes'
kept = set(main)
pat = re.compile(r'^(\S+?\.java):\d+: error:')
while True:
    out = tempfile.mkdtemp()
    with open(os.path.join(out, 'files'), 'w') as f:
        f.write('\n'.join(sorted(kept) + always))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                        '-implicit:none', '-cp', cp, '-d', out, '@' + os.path.join(out, 'files')],
                       capture_output=True, text=True)
    bad = {m.group(1) for m in map(pat.match, r.stderr.splitlines()) if m}
    if r.returncode == 0:
        break
    if not bad & kept:
        sys.exit('errors outside src/main/java:\n' + r.stderr[-4000:])
    kept -= bad
    print('%d files compile, %d dropped this round' % (len(kept), len(bad)))
excluded = sorted(set(main) - kept)
pom = open('pom.xml').read()
start = pom.index('<!-- EXCLUDES')
start = pom.index('\n', start) + 1
end = pom.index('          </excludes>')
lines = ''.join('            <exclude>%s</exclude>\n' % p[len('src/main/java/'):] for p in excluded)
open('pom.xml', 'w').write(pom[:start] + lines + pom[end:])
print('%d of %d files compile; %d excluded' % (len(kept), len(main), len(excluded)))
