#!/usr/bin/env python3
"""Keeps buildtools/excluded.txt true. Run from the project root. Usage: fixpoint.py [--try PATTERN ...] [--max N]
--try: first remove from buildtools/excluded.txt every line matching one of the regex PATTERNs (files to try to bring in).
Then loop: build from clean classes, add every file that has a compile error back to the exclude list,
until the compile passes. Prints which tried files stayed in and which went back out.
Files that were in the build before and now fail are reported as REGRESSION (fix those, don't leave them excluded)."""
import re, subprocess, sys, os
args=sys.argv[1:]; pats=[]; mx=40
while args:
    a=args.pop(0)
    if a=='--try':
        while args and not args[0].startswith('--'): pats.append(args.pop(0))
    elif a=='--max': mx=int(args.pop(0))
root=os.getcwd(); ex='buildtools/excluded.txt'
before=open(ex).read().splitlines()
tried=[l for l in before if pats and any(re.search(p,l) for p in pats)]
if tried:
    open(ex,'w').write(''.join(l+'\n' for l in before if l not in tried))
    print('trying',len(tried),'files',flush=True)
out_again=set()
for it in range(mx):
    # own classes from an earlier build would let files compile against classes of now-excluded sources
    r=subprocess.run(['sh','-c','rm -rf target/classes && mvn -B -o -q compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    open('/tmp/fixpoint-%s.log'%os.path.basename(root),'w').write(out)
    files=set()
    for line in out.splitlines():
        if line.startswith('[ERROR]'):
            m=re.search(re.escape(root)+r'/target/src/([^:\s\]]+\.(?:kt|java))',line)
            if m: files.add(m.group(1))
    print('iter',it,'rc',r.returncode,'error files',len(files),flush=True)
    if r.returncode==0: break
    if not files:
        print(out[-4000:]); sys.exit(1)
    cur=open(ex).read().splitlines()
    with open(ex,'a') as f:
        for p in sorted(files):
            if p not in cur:
                f.write(p+'\n'); out_again.add(p)
    # files that import a class now declared only in excluded files can't compile either
    before_c=set(open(ex).read().splitlines())
    subprocess.run(['python3',os.path.join(os.path.dirname(os.path.abspath(__file__)),'cascade.py')],capture_output=True)
    out_again|=set(open(ex).read().splitlines())-before_c
reg=[p for p in out_again if p not in before]
stayed=[p for p in tried if p not in out_again]
print('brought in (%d):'%len(stayed)); [print('  +',p) for p in sorted(stayed)]
print('tried but still failing (%d)'%len([p for p in tried if p in out_again]))
if reg:
    print('REGRESSION: these compiled before and now fail:'); [print('  !',p) for p in sorted(reg)]
print('full log of last build: /tmp/fixpoint-%s.log'%os.path.basename(root))
