/*
 * Extracts the login teasers from a start-page response's teaser groups, or null when the body or
 * the groups are absent.
 */
@file:JvmName("LoginTeaserExtractor")

package app.shops

import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.model.startpage.remote.StartPage
import retrofit2.Response

fun Response<*>.loginTeasers(): List<LoginTeaser>? {
    return (body() as StartPage?)
        ?.teaserGroups
        ?.filterIsInstance<LoginTeaser>()
}
