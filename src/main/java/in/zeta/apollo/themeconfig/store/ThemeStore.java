package in.zeta.apollo.themeconfig.store;

import io.a.j.b_2;

/**
 * Exposes the active theme id, its load state, and theme names looked up by id.
 */
public interface ThemeStore {
    String getThemeId();
    b_2<Boolean> observeLoaded();
    String getThemeNameById(Long freezeCategoryId);
}
