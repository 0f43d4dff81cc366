package app.pdf;

/**
 * Something that composes a document's pages into a file; P2ComposerFactory picks one per
 * document.
 */
public interface Composer {
}
