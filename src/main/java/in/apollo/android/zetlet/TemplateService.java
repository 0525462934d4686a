package in.apollo.android.zetlet;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public interface TemplateService {
  List<String> getCollectionIds();

  /**
   * Interface fields are implicitly static and final, so this one instance is shared by every
   * implementation and caller.
   */
  io.reactivex.subjects.PublishSubject<String> templateChangeObservable = io.reactivex.subjects.PublishSubject.create();

  // [presentationID] -> if has own template, return self
  // else if first context mappable template exists, return first mapped context template
  // else if wildcard context template exists, return wildcard context template
  // if template cant be found anywhere return null > error template required.
  TemplateData findTemplate(String templateID);

  TemplateData findTemplateForContext(String baseTemplateId, JsonObject context, String typeId, String style);

  void addTemplateToCollection(String baseTemplateId, JsonElement data, String collectionId);

  void removeTemplateFromCollection(String baseTemplateId, String collectionId);

  void addTemplateUpdateListener(TemplateUpdateListener templateUpdateListener);

  // [presentationID, context] -> if has own template, return self
  // else if non wildcard templateKey exists, return concat of [presentationID] + mappedTemplateKey
  // else if wildcard templateKey exists, return concat of [presentationID] + wildcardTemplateKey
  // if template cant be found anywhere return null > error template required.
  String getTemplateId(String templateID);

  interface TemplateUpdateListener {
    void onTemplateChanged(String baseTemplateId);
  }

  /**
   * Records that local collection data was wiped; CollectionsSyncer calls it after reinitialising
   * collections.
   */
  void markVersionsCleared();

  /**
   * Takes an already resolved id, with no context mapping.
   */
  TemplateData getCachedTemplate(String templateID);
}
