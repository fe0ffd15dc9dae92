/*
 * Injection entry point that InjectableFragment calls to fill RecallNoticeListFragment.
 */
package app.recall.ui;

public interface RecallListInjector {
    void inject(RecallNoticeListFragment fragment);
}
