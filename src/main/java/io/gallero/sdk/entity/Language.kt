/*
 * Lists language identifiers. Each constant holds a lowercase code, with suffixes such as _cyrl,
 * _latn, _sim or _old for variants, plus a list of aliases. Most aliases pair the two-letter ISO
 * 639-1 tag with the code itself. Script variants use a language-script tag such as az-Cyrl
 * instead. Document parcels store the constant name, so renaming a constant breaks reading parcels
 * written before the rename.
 */
package io.gallero.sdk.entity

import kotlin.collections.listOf as s

import kotlin.collections.listOf as toStringList
import kotlin.collections.listOf

/**
 * aliases defaults to an empty list. s and toStringList are both import aliases of listOf, so they
 * build identical read-only lists.
 */
enum class Language(val code: String, val aliases: List<String> = listOf()) {
    AFR("afr", toStringList("af", "afr")),
    AMH("amh", toStringList("am", "amh")),
    ARA("ara", toStringList("ar", "ara")),
    ASM("asm", toStringList("as", "asm")),
    AZE("aze", toStringList("az", "aze")),
    /**
     * A script variant carries only a language-script tag; the two-letter tag az stays with the
     * base entry AZE.
     */
    AZE_CYRL("aze_cyrl", s("az-Cyrl")),
    BEL("bel", toStringList("be", "bel")),
    BEN("ben", toStringList("bn", "ben")),
    BOD("bod", toStringList("bo", "bod")),
    BOS("bos", toStringList("bs", "bos")),
    BUL("bul", toStringList("bg", "bul")),
    CAT("cat", toStringList("ca", "cat")),
    /**
     * This entry passes no aliases, so it uses the empty default.
     */
    CEB("ceb"),
    CES("ces", toStringList("cs", "ces")),
    /**
     * Chinese is split by script, and zh-Hans and zh-Hant are the simplified and traditional
     * script tags.
     */
    CHI_SIM("chi_sim", s("zh-Hans")),
    CHI_TRA("chi_tra", s("zh-Hant")),
    CHR("chr"),
    CYM("cym", toStringList("cy", "cym")),
    DAN("dan", toStringList("da", "dan")),
    DEU("deu", toStringList("de", "deu")),
    DZO("dzo", toStringList("dz", "dzo")),
    ELL("ell", toStringList("el", "ell")),
    ENG("eng", toStringList("en", "eng")),
    ENM("enm"),
    EPO("epo", toStringList("eo", "epo")),
    EST("est", toStringList("et", "est")),
    EUS("eus", toStringList("eu", "eus")),
    FAS("fas", toStringList("fa", "fas")),
    FIN("fin", toStringList("fi", "fin")),
    FRA("fra", toStringList("fr", "fra")),
    FRK("frk"),
    FRM("frm"),
    GLE("gle", toStringList("ga", "gle")),
    /**
     * Unlike most entries, GLG lists only the two-letter tag and not its own code.
     */
    GLG("glg", s("gl")),
    GRC("grc"),
    GUJ("guj", toStringList("gu", "guj")),
    HAT("hat", toStringList("ht", "hat")),
    HEB("heb", toStringList("he", "heb")),
    HIN("hin", toStringList("hi", "hin")),
    HRV("hrv", toStringList("hr", "hrv")),
    HUN("hun", toStringList("hu", "hun")),
    IKU("iku", toStringList("iu", "iku")),
    IND("ind", toStringList("id", "ind")),
    ISL("isl", toStringList("is", "isl")),
    ITA("ita", toStringList("it", "ita")),
    /**
     * Historical variants such as this one carry no aliases.
     */
    ITA_OLD("ita_old"),
    JAV("jav", toStringList("jv", "jav")),
    JPN("jpn", toStringList("ja", "jpn")),
    KAN("kan", toStringList("kn", "kan")),
    KAT("kat", toStringList("ka", "kat")),
    KAT_OLD("kat_old"),
    KAZ("kaz", toStringList("kk", "kaz")),
    KHM("khm", toStringList("km", "khm")),
    KIR("kir", toStringList("ky", "kir")),
    KOR("kor", toStringList("ko", "kor")),
    KUR("kur", toStringList("ku", "kur")),
    LAO("lao", toStringList("lo", "lao")),
    LAT("lat", toStringList("la", "lat")),
    LAV("lav", toStringList("lv", "lav")),
    LIT("lit", toStringList("lt", "lit")),
    MAL("mal", toStringList("ml", "mal")),
    MAR("mar", toStringList("mr", "mar")),
    MKD("mkd", toStringList("mk", "mkd")),
    MLT("mlt", toStringList("mt", "mlt")),
    MSA("msa", toStringList("ms", "msa")),
    MYA("mya", toStringList("my", "mya")),
    NEP("nep", toStringList("ne", "nep")),
    NLD("nld", toStringList("nl", "nld")),
    NOR("nor", toStringList("no", "nor")),
    ORI("ori", toStringList("or", "ori")),
    PAN("pan", toStringList("pa", "pan")),
    POL("pol", toStringList("pl", "pol")),
    POR("por", toStringList("pt", "por")),
    PUS("pus", toStringList("ps", "pus")),
    RON("ron", toStringList("ro", "ron")),
    RUS("rus", toStringList("ru", "rus")),
    SAN("san", toStringList("sa", "san")),
    SIN("sin", toStringList("si", "sin")),
    SLK("slk", toStringList("sk", "slk")),
    SLV("slv", toStringList("sl", "slv")),
    SPA("spa", toStringList("es", "spa")),
    SPA_OLD("spa_old"),
    SQI("sqi", toStringList("sq", "sqi")),
    SRP("srp", toStringList("sr", "srp")),
    /**
     * The Latin-script Serbian variant gets sr-Latn, while plain sr stays with SRP.
     */
    SRP_LATN("srp_latn", s("sr-Latn")),
    SWA("swa", toStringList("sw", "swa")),
    SWE("swe", toStringList("sv", "swe")),
    SYR("syr"),
    TAM("tam", toStringList("ta", "tam")),
    TEL("tel", toStringList("te", "tel")),
    TGK("tgk", toStringList("tg", "tgk")),
    TGL("tgl", toStringList("tl", "tgl")),
    THA("tha", toStringList("th", "tha")),
    TIR("tir", toStringList("ti", "tir")),
    TUR("tur", toStringList("tr", "tur")),
    UIG("uig", toStringList("ug", "uig")),
    UKR("ukr", toStringList("uk", "ukr")),
    URD("urd", toStringList("ur", "urd")),
    UZB("uzb", toStringList("uz", "uzb")),
    UZB_CYRL("uzb_cyrl", s("uz-Cyrl")),
    VIE("vie", toStringList("vi", "vie")),
    YID("yid", toStringList("yi", "yid"));

    /**
     * The empty companion gives Language.Companion as a target for extension functions.
     */
    companion object
}
