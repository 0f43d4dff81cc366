package ocr

import app.pdf.Composer

/**
 * The composer for documents that need text recognition before their PDF is written.
 */
class OcrComposer : Composer
