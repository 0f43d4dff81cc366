package stub

import app.pdf.Composer

/**
 * The composer for a document that already has its file: it composes nothing.
 */
class DummyComposer(@JvmField val kind: Int) : Composer
