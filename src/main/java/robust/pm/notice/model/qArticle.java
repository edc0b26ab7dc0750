package robust.pm.notice.model;

import robust.pm.entity.ArticleEntity;

/**
 * A notice board article: one row of the article table.
 */
public class qArticle extends ArticleEntity {
}
