/*
 * BaseFragment's injected flag allows a single inject call per fragment instance.
 */
package lorlatia.view;

/**
 * Injection contract for LorlaTiaFragment: BaseFragment casts its generated component
 * to this type on first attach.
 */
public interface DealerInjector {
    void inject(LorlaTiaFragment fragment);
}
