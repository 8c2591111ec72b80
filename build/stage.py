#!/usr/bin/env python3
"""Staging helper: compiles, and moves every first-commit file that fails
into build/excluded-sources.txt, repeating until the build compiles.
  stage.py            keep the current list, only add failing files
  stage.py --retry    start from an empty list (files that compile now come back in)
  stage.py --try F..  take the named files (or path prefixes) off the list, then iterate
Run it in the repo top (a worktree is fine)."""
import os, re, subprocess, sys
top = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
os.chdir(top)
LIST = 'build/excluded-sources.txt'
ERR = re.compile(r'(?:ERROR\S*\s+)?(?:file://)?(\S*?/target/staged-src/)(\S+?\.(?:kt|java))(?::|: )\(?(\d+)[,:] ?(\d+)\)?:? (.*)')
ERR2 = re.compile(r'ERROR.*?(/\S*/target/staged-src/)(\S+?\.(?:kt|java)):\[(\d+),(\d+)\] (.*)')

def load():
    d = {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding='utf-8'):
            line = line.rstrip('\n')
            if not line.strip():
                continue
            p, _, r = line.partition(' # ')
            d[p.strip()] = r.strip()
    return d

def save(d):
    with open(LIST, 'w', encoding='utf-8') as f:
        for p in sorted(d):
            f.write(f'{p} # {d[p]}\n')

def compile_errors():
    r = subprocess.run(['mvn', '-o', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    errs = {}
    for line in out.splitlines():
        line = re.sub(r'\x1b\[[0-9;]*m', '', line)
        if 'ERROR' not in line and not line.startswith('e: '):
            continue
        m = ERR2.search(line) or ERR.search(line)
        if m:
            errs.setdefault(m.group(2), m.group(5)[:100])
    m = re.search(r'File being compiled: \(\d+,\d+\) in \S*/target/staged-src/(\S+)', out)
    if m:
        errs.setdefault(m.group(1), 'compiler crash (backend internal error) on this file')
    ok = r.returncode == 0
    if not ok and not errs:
        print(out[-4000:])
        sys.exit('build failed without file errors')
    return ok, errs

d = load()
args = sys.argv[1:]
if args and args[0] == '--retry':
    old = d; d = {}
elif args and args[0] == '--try':
    for pre in args[1:]:
        for p in [p for p in d if p.startswith(pre)]:
            del d[p]
save(d)
rounds = 0
while True:
    rounds += 1
    ok, errs = compile_errors()
    if ok:
        break
    new = {p: r for p, r in errs.items() if p not in d}
    if not new:
        print('errors only in excluded files?', list(errs)[:5]); sys.exit(1)
    d.update(new)
    save(d)
    print(f'round {rounds}: +{len(new)} excluded, total {len(d)}', flush=True)
total = sum(1 for _, _, fs in os.walk('src/main/java') for f in fs if f.endswith(('.kt', '.java')))
print(f'compiles: {total - len(d)} of {total} first-commit files in the build, {len(d)} out')
