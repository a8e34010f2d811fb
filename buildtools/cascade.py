#!/usr/bin/env python3
"""Run from a worktree root. Adds to buildtools/excluded.txt every included source file that imports a class
declared only in excluded files (repeat until stable). A quick pre-pass before fixpoint.py."""
import os,re
ex='buildtools/excluded.txt'
lines=open(ex).read().splitlines()
excl=set(lines)
decl=re.compile(r'^(?:public |internal |private |protected )?(?:abstract |final |open |sealed |data |enum |annotation |inner |value )*(?:class|interface|object|enum class|@interface|typealias)\s+(\w+)',re.M)
files={}
for root,_,fs in os.walk('src/main/java'):
    for f in fs:
        if f.endswith(('.kt','.java')) and 'R$' not in f:
            p=os.path.join(root,f); rel=p[len('src/main/java/'):]
            s=open(p,errors='replace').read()
            m=re.search(r'^package\s+([\w.]+)',s,re.M); pkg=m.group(1) if m else ''
            files[rel]=(pkg,set(decl.findall(s)),set(i.split(' as ')[0].strip().rstrip(';') for i in re.findall(r'^import\s+([\w.]+(?:\s+as\s+\w+)?)',s,re.M)))
stub_fqns=set()
for root,_,fs in os.walk('stubs/sdk'):
    for f in fs:
        if f.endswith(('.kt','.java')):
            s=open(os.path.join(root,f),errors='replace').read()
            m=re.search(r'^package\s+([\w.]+)',s,re.M); pkg=m.group(1) if m else ''
            stub_fqns|={pkg+'.'+c for c in decl.findall(s)}
added=[]
while True:
    inc_fqn=set(stub_fqns); exc_fqn=set()
    for rel,(pkg,cs,_) in files.items():
        for c in cs:
            (exc_fqn if rel in excl else inc_fqn).add(pkg+'.'+c)
    only_ex=exc_fqn-inc_fqn
    new=[rel for rel,(pkg,cs,imps) in files.items() if rel not in excl and any(i in only_ex for i in imps)]
    if not new: break
    for n in new: excl.add(n); added.append(n)
with open(ex,'a') as f:
    for a in sorted(added): f.write(a+'\n')
print('cascade excluded',len(added))
