#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: unpacks the AARs (classes into target/classes or
target/test-classes), edits copies of their res for Debian's aapt, packages the resources and writes
the R classes and Robolectric's test_config.properties. Skipped while its inputs are unchanged."""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(base, 'target')
W, GEN = os.path.join(T, 'android'), os.path.join(T, 'generated-sources', 'r')
MANIFEST, RES, STUB_RES = 'src/main/AndroidManifest.xml', 'src/main/res', 'stubs/res'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
os.chdir(base)

def package_of(manifest):
    return ET.parse(manifest).getroot().get('package')

def files(*roots):
    return sorted(p for r in roots for p in glob.glob(r + '/**', recursive=True) if os.path.isfile(p))

aars = sorted(glob.glob(T + '/aars/*/*.aar'))
inputs = aars + files(RES, STUB_RES) + [MANIFEST, __file__]
stamp = hashlib.sha1(repr([(p, os.path.getmtime(p), os.path.getsize(p)) for p in inputs if os.path.exists(p)]).encode()).hexdigest()
if os.path.exists(W + '/stamp') and open(W + '/stamp').read() == stamp:
    print('android.py: inputs unchanged'); sys.exit(0)
shutil.rmtree(W, ignore_errors=True); shutil.rmtree(GEN, ignore_errors=True)

# AARs: classes.jar and libs/*.jar into the class folders; res copies kept per library
libs = []  # (package, R.txt path, res copy)
for aar in aars:
    name, scope = os.path.basename(aar)[:-4], os.path.basename(os.path.dirname(aar))
    d = os.path.join(W, 'aar', name)
    zipfile.ZipFile(aar).extractall(d)
    out = os.path.join(T, 'test-classes' if scope == 'test' else 'classes')
    for jar in glob.glob(d + '/classes.jar') + glob.glob(d + '/libs/*.jar'):
        with zipfile.ZipFile(jar) as z:
            z.extractall(out, [n for n in z.namelist() if n.endswith('.kotlin_module') or not (n.startswith('META-INF/') or n.endswith('module-info.class'))])
    res = os.path.join(W, 'res', name) if os.path.isdir(d + '/res') and os.listdir(d + '/res') else None
    if res: shutil.copytree(d + '/res', res)
    libs.append((package_of(d + '/AndroidManifest.xml'), d + '/R.txt', res))

# Edits aapt v1 (framework API 29) needs on the libraries' res
macros = {}
for _, _, res in libs:
    for f in glob.glob(f'{res}/values/*.xml'):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
            macros[m.group(1)] = m.group(2)
def unmacro(s):
    while '@macro/' in s:
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
    return s
for _, _, res in libs:
    if res is None: continue
    for d in os.listdir(res):
        v = re.search(r'-v(\d+)(-|$)', d)
        if v and int(v.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d)); continue
        for f in glob.glob(os.path.join(res, d, '*.xml')):
            s = o = open(f, encoding='utf-8').read()
            if d.startswith('values'):
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"/>', r'<attr name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
                s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            else:
                s = s.replace('"@id/', '"@+id/')
            s = unmacro(s)
            if s != o: open(f, 'w', encoding='utf-8').write(s)

# aapt: the app's res first (it wins), then the stand-in's, then the libraries'
os.makedirs(W + '/gen')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST, '-I', FRAMEWORK]
for r in [RES, STUB_RES] + sorted(r for _, _, r in libs if r):
    if os.path.isdir(r): cmd += ['-S', r]
cmd += ['-J', W + '/gen', '--output-text-symbols', W, '-F', W + '/resources.ap_']
subprocess.run(cmd, check=True)

def read_rtxt(path):
    out = {}
    for line in open(path):
        kind, typ, name, val = line.rstrip('\n').split(' ', 3)
        out[(typ, name)] = (kind, val)
    return out
table = read_rtxt(W + '/R.txt')

def write_r(pkg, keys, final):
    mod = 'public static final ' if final else 'public static '
    types = {}
    for typ, name in keys:
        kind, val = table.get((typ, name)) or keys[(typ, name)]
        if (typ, name) not in table:
            val = '{ ' + ', '.join('0' for _ in re.findall(r'0x\w+', val)) + ' }' if kind == 'int[]' else '0'
        types.setdefault(typ, []).append(f'    {mod}{kind} {name} = {val};')
    d = os.path.join(GEN, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(d + '/R.java', 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for typ in sorted(types):
            f.write(f'  public static final class {typ} {{\n' + '\n'.join(types[typ]) + '\n  }\n')
        f.write('}\n')

write_r(package_of(MANIFEST), table, True)
for pkg, rtxt, _ in libs:
    keys = read_rtxt(rtxt) if os.path.exists(rtxt) and os.path.getsize(rtxt) else {}
    if keys: write_r(pkg, keys, False)

# The zipoapps stand-in's R: the symbols its res (stubs/res) defines
if os.path.isdir(STUB_RES):
    keys = {}
    for f in files(STUB_RES):
        d = os.path.basename(os.path.dirname(f)).split('-')[0]
        if d != 'values':
            keys[(d, os.path.basename(f).split('.')[0])] = ('int', '0'); continue
        for e in ET.parse(f).getroot():
            typ = e.get('type') if e.tag == 'item' else {'string-array': 'array', 'integer-array': 'array'}.get(e.tag, e.tag)
            name = e.get('name').replace('.', '_')
            if typ == 'declare-styleable':
                keys[('styleable', name)] = ('int[]', '{ }')
                keys.update({('styleable', name + '_' + a.get('name').replace(':', '_')): ('int', '0') for a in e})
            else:
                keys[(typ, name)] = ('int', '0')
    write_r('com.zipoapps.premiumhelper', keys, False)

# Robolectric finds the app's manifest and resources through this file
cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(cfg + '/test_config.properties', 'w') as f:
    f.write(f'android_merged_manifest={MANIFEST}\nandroid_resource_apk=target/android/resources.ap_\n'
            f'android_custom_package={package_of(MANIFEST)}\n')
open(W + '/stamp', 'w').write(stamp)
