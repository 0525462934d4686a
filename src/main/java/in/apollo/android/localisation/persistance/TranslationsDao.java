/*
 * Declares storing a translation entity and looking one up by item id.
 */
package in.apollo.android.localisation.persistance;

public interface TranslationsDao {

    void insert(TranslationsEntity entity);

    TranslationsEntity findByItemId(String id);
}
