#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks the AARs and puts the classes of each (target/aars/*/classes.jar and libs/*.jar) into
   target/classes, where kotlinc, javac and the tests all see them.
2. Copies each AAR's res/ to target/lib-res/ and mends there what Debian's aapt 1 (framework API 29)
   can't read: <macro> values (expanded in place), android:lStar, percentage dimens, layouts' ids used before they are
   declared, <id> tags, formats given to framework attributes
   navigation graphs and the
   folders for API 30 and up.
3. Packages src/main/res with the libraries' res through aapt into target/resources.ap_, with
   res/values/public.xml written to target/public-res from the given R sources (the app's R and the
   library R pieces under src/main/java) so that the packaged ids are the given ones. Only
   resources that exist are pinned: a first aapt pass lists them.
4. Writes the library R classes (aapt --extra-packages) to target/generated-sources/r; the app's
   R is the given src/main/java/de/calrorix/meinbudni/R.java, so aapt's copy of it is dropped;
   android:lStar goes back into the styleables it was taken from.
5. Writes com/android/tools/test_config.properties for Robolectric to target/test-config.
6. Gathers the sources to compile in target/included-src: src/main/java less the files that
   build/excluded.txt lists (argument 1; "-" for none), and the stand-ins in stubs/*/src; the
   stand-ins' other files (data they load from the class path) go to target/classes.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src/main/java')
RES = os.path.join(BASE, 'src/main/res')
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'de.calrorix.meinbudni'


def aar_dirs():
    """Unpacks target/aar-files/*.aar (copied there by maven-dependency-plugin) to target/aars."""
    files = os.path.join(T, 'aar-files')
    root = os.path.join(T, 'aars')
    dirs = []
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(root, f[:-len('.aar')])
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(d)
        dirs.append(d)
    return dirs


def extract_classes(aars):
    out = os.path.join(T, 'classes')
    os.makedirs(out, exist_ok=True)
    for d in aars:
        jars = [os.path.join(d, 'classes.jar')]
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        stamp = os.path.join(d, '.extracted')
        if os.path.exists(stamp):
            continue
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith('/') or n == 'META-INF/MANIFEST.MF':
                        continue
                    z.extract(n, out)
        open(stamp, 'w').close()


# Libraries built before AndroidX (mosby mvp 2.0.1) name the support library; the app has its
# AndroidX classes, so their class files are pointed at those, as Jetifier does
JETIFY = [(b'android/support/v4/app/FragmentActivity', b'androidx/fragment/app/FragmentActivity'),
          (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
          (b'android/support/v7/app/AppCompatActivity', b'androidx/appcompat/app/AppCompatActivity'),
          (b'android/support/annotation/', b'androidx/annotation/')]


def jetify(path):
    """Rewrites the support library names in one class file's constant pool."""
    data = open(path, 'rb').read()
    if b'android/support/' not in data:
        return
    out, i, n, k = bytearray(data[:10]), 10, int.from_bytes(data[8:10], 'big'), 1
    size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while k < n:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + length
        else:
            out += data[i:i + 1 + size[tag]]
            i += 1 + size[tag]
        k += 2 if tag in (5, 6) else 1
    out += data[i:]
    if out != data:
        open(path, 'wb').write(bytes(out))


def jetify_classes(aars):
    for d in aars:
        if not os.path.basename(d).startswith('com.hannesdorfmann.mosby'):
            continue
        with zipfile.ZipFile(os.path.join(d, 'classes.jar')) as z:
            for name in z.namelist():
                if name.endswith('.class'):
                    jetify(os.path.join(T, 'classes', name))


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


LSTAR = re.compile(r'\s*android:lStar="[^"]*"')
# android:lStar (API 31) is unknown to aapt 1: it is taken out of the styleables that use it, and put
# back into the generated R classes (see add_lstar) so the libraries that read it find it
LSTAR_ID = 0x01010647
LSTAR_STYLEABLES = set()


def library_res(aars):
    """Copies each AAR's res/ into target/lib-res and mends it for aapt 1."""
    dirs, packages, fresh = [], [], []
    for d in aars:
        pkg = manifest_package(os.path.join(d, 'AndroidManifest.xml')) \
            if os.path.exists(os.path.join(d, 'AndroidManifest.xml')) else None
        if pkg and pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        for root, _, files in os.walk(res):
            for f in files:
                if os.path.basename(root).startswith('values') and f.endswith('.xml'):
                    text = open(os.path.join(root, f), encoding='utf-8').read()
                    LSTAR_STYLEABLES.update(re.findall(
                        r'<declare-styleable name="(\w+)">(?:(?!</declare-styleable>).)*'
                        r'<attr name="android:lStar"\s*/>', text, re.S))
        dst = os.path.join(T, 'lib-res', os.path.basename(d))
        if not os.path.isdir(dst):
            # aapt 1 knows no navigation resources, and its framework (API 29) nothing newer than 29
            shutil.copytree(res, dst, ignore=lambda d, names: [
                n for n in names if d == res and (n.startswith('navigation') or re.search(r'-v(3\d|[4-9]\d)\b', n))])
            fresh.append(dst)
        dirs.append(dst)
    macros = {}
    for d in fresh:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                    text = open(os.path.join(root, f), encoding='utf-8').read()
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for d in fresh:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml'):
                    mend_xml(os.path.join(root, f), macros)
    return dirs, packages


def mend_xml(path, macros):
    text = open(path, encoding='utf-8').read()
    new = text
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)).strip(), new)
    # ids that a layout names before it declares them
    if os.path.basename(os.path.dirname(path)).startswith('layout'):
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'<macro\b[^>]*>.*?</macro>', '', new, flags=re.S)
    new = re.sub(r'<macro\b[^>]*/>', '', new)
    new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
    new = LSTAR.sub('', new)
    # <id name="x"/> is newer shorthand for an id item
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    # a percentage dimen is a fraction to aapt 1
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    # a framework attribute used in a styleable takes no format of its own
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


FIELD = re.compile(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
ARRAY = re.compile(r'public static (?:final )?int\[\]\s*(\w+)\s*=\s*\{([^}]*)\}\s*;')
STATIC_SET = re.compile(r'R\$(\w+)\.(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')


def given_ids():
    """(type, name) -> id from the given R sources: the app's R and the library R pieces."""
    ids = {}

    def put(t, n, v, first):
        if t == 'styleable':
            return
        if first or (t, n) not in ids:
            ids[(t, n)] = v

    def attrs_of_styleables(text):
        arrays = {name: [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', body)]
                  for name, body in ARRAY.findall(text)}
        for name, value in FIELD.findall(text):
            for owner, values in arrays.items():
                if name.startswith(owner + '_'):
                    idx = int(value, 0)
                    if idx < len(values):
                        yield name[len(owner) + 1:], values[idx]

    app_r = os.path.join(SRC, APP_PACKAGE.replace('.', '/'), 'R.java')
    text = open(app_r, encoding='utf-8').read()
    for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        t, body = m.group(1), m.group(2)
        for n, v in FIELD.findall(body):
            put(t, n, int(v, 0), True)
        if t == 'styleable':
            for n, v in attrs_of_styleables(body):
                put('attr', n, v, True)
    for root, _, files in os.walk(SRC):
        for f in files:
            m = re.match(r'R\$(\w+)\.java$', f)
            if not m:
                continue
            t = m.group(1)
            body = open(os.path.join(root, f), encoding='utf-8').read()
            for n, v in FIELD.findall(body):
                put(t, n, int(v, 0), False)
            for t2, n, v in STATIC_SET.findall(body):
                put(t2, n, int(v, 0), False)
    return ids


def aapt(res_dirs, packages, extra_args):
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', MANIFEST,
           '-I', FRAMEWORK, '--min-sdk-version', '23', '--target-sdk-version', '34']
    for d in res_dirs:
        cmd += ['-S', d]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    r = subprocess.run(cmd + extra_args, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')


def existing_resources(symbols_file):
    have = set()
    for line in open(symbols_file, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3 and parts[0] == 'int':
            have.add((parts[1], parts[2]))
    return have


def resources(res_dirs, packages, assets):
    app_res = [RES] if os.path.isdir(RES) else []
    probe = os.path.join(T, 'aapt-probe')
    os.makedirs(probe, exist_ok=True)
    aapt(app_res + res_dirs, [], ['-J', probe, '--output-text-symbols', probe])
    have = existing_resources(os.path.join(probe, 'R.txt'))

    pub = os.path.join(T, 'public-res', 'values')
    os.makedirs(pub, exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    given = given_ids()
    for (t, n), v in sorted(given.items(), key=lambda kv: kv[1]):
        # aapt 1 needs attr as the first type (0x01); the given anim, animator and array ids
        # (types 0x01 to 0x03 of a newer packager) can't be kept beside it. The app's own anims
        # take 0x02, the type aapt 1 gives anim after attr.
        if t in ('anim', 'animator', 'array') and not (t == 'anim' and v >> 16 & 0xff == 0x02):
            continue
        if (t, n) in have or t == 'id':
            lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
    lines.append('</resources>')
    open(os.path.join(pub, 'public.xml'), 'w').write('\n'.join(lines) + '\n')
    # aapt 1 takes a public id only where a values file declares it, not a layout's @+id
    # (every given id is declared, so views and code agree on it before its layout exists)
    ids = sorted(n for (t, n) in given if t == 'id')
    open(os.path.join(pub, 'ids.xml'), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
        + ''.join('    <item type="id" name="%s" />\n' % n for n in ids) + '</resources>\n')

    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    aapt([os.path.dirname(pub)] + app_res + res_dirs, packages,
         ['-m', '-J', gen, '-F', os.path.join(T, 'resources.ap_'), '-A', assets])
    shutil.rmtree(os.path.join(gen, *APP_PACKAGE.split('.')), ignore_errors=True)
    for root, _, files in os.walk(gen):
        for f in files:
            add_lstar(os.path.join(root, f))


def add_lstar(path):
    """Puts android:lStar back into each styleable it was taken from, in sorted place."""
    text = open(path, encoding='utf-8').read()
    for name in LSTAR_STYLEABLES:
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % name, text)
        if not m:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR_ID)
        ids.insert(pos, LSTAR_ID)
        text = text[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + text[m.end(2):]
        text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % name,
                      lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ';', text)
        text = text.replace(m.group(1), 'public static final int %s_android_lStar = %d;\n        %s'
                            % (name, pos, m.group(1)), 1)
    open(path, 'w', encoding='utf-8').write(text)


def merged_assets(aars):
    """The app's assets merged with the libraries' (threetenabp's time-zone rules)."""
    assets = os.path.join(T, 'merged-assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for src in [os.path.join(a, 'assets') for a in aars] + [os.path.join(BASE, 'src/main/assets')]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)
    return assets


def test_config(assets):
    d = os.path.join(T, 'test-config', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def included_sources(exclusions):
    excluded = set()
    if exclusions != '-':
        for line in open(os.path.join(BASE, exclusions), encoding='utf-8'):
            line = line.strip()
            if line and not line.startswith('#'):
                excluded.add(line)
    out = os.path.join(T, 'included-src')
    shutil.rmtree(out, ignore_errors=True)
    roots = [SRC]
    stubs = os.path.join(BASE, 'stubs')
    if os.path.isdir(stubs):
        roots += [os.path.join(stubs, s, 'src') for s in sorted(os.listdir(stubs))
                  if os.path.isdir(os.path.join(stubs, s, 'src'))]
    for root in roots:
        for d, _, files in os.walk(root):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), root)
                if not f.endswith(('.java', '.kt')):
                    # a stand-in's data file is loaded from the class path at run time
                    if root != SRC:
                        dst = os.path.join(T, 'classes', rel)
                        os.makedirs(os.path.dirname(dst), exist_ok=True)
                        shutil.copy2(os.path.join(d, f), dst)
                    continue
                if root == SRC and rel in excluded:
                    continue
                # A.2.java and the like hold pieces of another class: never compiled as they are
                if root == SRC and re.search(r'\.\d+\.(java|kt)$', f):
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(os.path.join(d, f), dst)


def main():
    os.makedirs(T, exist_ok=True)
    aars = aar_dirs()
    extract_classes(aars)
    jetify_classes(aars)
    res_dirs, packages = library_res(aars)
    # the consent library that ships in the sources (com/zentatix/lib/privacy) reads its own R;
    # so do the update dialogs of the remote config library (de.cellular.lib.rcm, strings_rcm.xml)
    assets = merged_assets(aars)
    resources(res_dirs, packages + ['com.zentatix.lib.privacy', 'de.cellular.lib.rcm'], assets)
    test_config(assets)
    included_sources(sys.argv[1] if len(sys.argv) > 1 else 'build/excluded.txt')


if __name__ == '__main__':
    main()
