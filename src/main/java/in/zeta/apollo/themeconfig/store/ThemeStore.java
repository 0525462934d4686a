package in.zeta.apollo.themeconfig.store;

import io.reactivex.subjects.PublishSubject;

/**
 * Contract for the current theme id, a loaded signal, and theme names looked up by id.
 */
public interface ThemeStore {
    String getThemeId();
    PublishSubject<Boolean> observeLoaded();
    String getThemeNameById(Long freezeCategoryId);
}
