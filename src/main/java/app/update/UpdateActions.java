/*
 * Callbacks for each upgrade flag value from the version check. The UpdateOperation chain picks
 * exactly one per non-null flag. Any flag not listed, including an empty one, ends in
 * onLatestVersionAgain.
 */
package app.update;

public interface UpdateActions {

    /**
     * 升级标识为"3"时调用
     */
    public void onLatestVersion();

    /**
     * 升级标识为"2"时调用
     */
    public void onUpdateRequired();

    /**
     * 升级标识为"1"时调用
     */
    public void onUpdateOptional();

    /**
     * 升级标识为"4"时调用
     */
    public void onUpdateRequiredAgain();

    /**
     * 其它升级标识时调用
     */
    public void onLatestVersionAgain();
}
