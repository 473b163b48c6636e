#!/usr/bin/env python3
"""Maintenance helper: lists :jar: nodes of a dependency tree whose POM says <packaging>aar</packaging>."""
import os, re, sys
m2 = os.path.expanduser("~/.m2/repository")
for line in open(sys.argv[1]):
    m = re.search(r"([\w.\-]+):([\w.\-]+):jar:([\w.\-]+):(\w+)", line)
    if not m:
        continue
    g, a, v, _ = m.groups()
    pom = os.path.join(m2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")
    if os.path.exists(pom) and "<packaging>aar</packaging>" in open(pom, encoding="utf-8", errors="replace").read():
        print(line.rstrip())
