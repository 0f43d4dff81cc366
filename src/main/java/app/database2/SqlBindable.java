/*
 * Supplies SQL text and binds its argument values onto a SqlStatement.
 */
package app.database2;

public interface SqlBindable {
    String getSql();
    void bind(SqlStatement statement);
}
