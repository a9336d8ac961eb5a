#!/usr/bin/env python3
"""Unpacks each AAR: the whole AAR into AAR_DIR/<artifact>/ (its res/ and manifest for aapt),
its classes.jar into CLASSES_DIR.  Usage: unpack_aars.py AARS_DIR AAR_DIR CLASSES_DIR"""
import glob, io, os, re, shutil, sys, zipfile

aars, out, classes = sys.argv[1:4]
shutil.rmtree(out, ignore_errors=True)
for path in sorted(glob.glob(os.path.join(aars, "*.aar"))):
    name = re.sub(r"-[0-9][0-9.]*\.aar$", "", os.path.basename(path))
    with zipfile.ZipFile(path) as aar:
        aar.extractall(os.path.join(out, name))
        # aapt takes only <item type="id"> in an overlay's values
        for values in glob.glob(os.path.join(out, name, "res/values*/*.xml")):
            with open(values) as f:
                text = f.read()
            with open(values, "w") as f:
                f.write(re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text))
        with zipfile.ZipFile(io.BytesIO(aar.read("classes.jar"))) as jar:
            jar.extractall(classes)
