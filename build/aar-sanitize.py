#!/usr/bin/env python3
"""Makes an AAR's aapt2-built res/ readable by Debian's aapt1 (see ../shared/BUILD-NOTES.md §2)."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r"-v(\d+)", d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))

macros = {}
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith(".xml") and os.path.basename(root).startswith("values"):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                macros[name] = value.strip()

for root, _, files in os.walk(res):
    for f in files:
        if not f.endswith(".xml"):
            continue
        p = os.path.join(root, f)
        s = open(p, encoding="utf-8").read()
        t = s
        t = re.sub(r'\s*android:lStar="[^"]*"', "", t)
        t = re.sub(r'<attr name="android:lStar"[^>]*/>', "", t)
        t = re.sub(r'<item name="android:lStar">[^<]*</item>', "", t)
        for name, value in macros.items():
            t = t.replace("@macro/" + name, value)
        if os.path.basename(root).startswith("values"):
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr ([^>]*?)format="[^"]*"\s*([^>]*name="android:[^"]+")', r"<attr \1\2", t)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", t)
            t = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
        else:
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(p, "w", encoding="utf-8").write(t)
