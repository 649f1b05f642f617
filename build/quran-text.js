// Writes every ayah of the Quran as a CSV row "surah,ayah,arabic,plain,page" for build/prepare.sh:
// the text from the npm package quran-json, the page of the 604-page mushaf from quran-meta.
// Usage: node build/quran-text.js <quran-json folder> <quran-meta folder>
'use strict';
const path = require('path');
const surahs = require(path.resolve(process.argv[2], 'dist/quran.json'));
const hafs = require(path.resolve(process.argv[3], 'lib_cjs/index.cjs')).createHafs();

// the form of quran_withoutharkat: no vowels, Quranic marks or tatweel, alif wasla as a plain alif
function plain(text) {
    return text.replace(/[\u0640\u064B-\u065F\u0670\u06D6-\u06ED]/g, '').replace(/\u0671/g, '\u0627')
        .replace(/\s+/g, ' ').trim();
}

function csv(value) {
    return '"' + String(value).replace(/"/g, '""') + '"';
}

for (const surah of surahs) {
    for (const verse of surah.verses) {
        const page = hafs.findPage(surah.id, verse.id);
        console.log([surah.id, verse.id, verse.text, plain(verse.text), page].map(csv).join(','));
    }
}
