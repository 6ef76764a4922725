/*
 * Builds web URLs for the app's site and games pages and opens them in an external viewer through
 * an ACTION_VIEW intent. Opening a tournament page first produces an RSA-encrypted JWE carrying
 * the device's Android ID and a persisted counter. Inside a coroutine, that token is placed in a
 * redirect URL together with the auth token, the account id, an optional page and the shared
 * client parameters. buildClientParams is used by both URL builders and takes the language and
 * version from getLanguageCode and getAppVersionName. Errors are not thrown to callers: token or
 * URL failures yield an empty string, and a missing viewer app shows a toast.
 */
package com.velvevel.talk.tournaments.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.crypto.RSAEncrypter
import com.nimbusds.jwt.EncryptedJWT
import com.nimbusds.jwt.JWTClaimsSet
import com.torlarex.domaincheck.DomainConfig
import com.torlarex.storagelib.AppStorage
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.model.models.Tournament2
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WebHelper @Inject constructor(
    private val appContext: Context,
    private val resourceProvider: ResourceProvider
) {

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Falls back to "1.0.0" when the package lookup fails or versionName is null, so the version
     * query parameter always has a value.
     */
    fun getAppVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0.0"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "1.0.0"
        }
    }

    /**
     * Returns the compact JWE serialization, or an empty string if key parsing or encryption
     * throws, after reporting the error to Crashlytics. The stored counter is written before
     * encryption, so it advances even when a later step fails.
     */
    private fun generateJweToken(context: Context): String {
        try {

            // The text is a Base64 X.509 SubjectPublicKeyInfo, and Base64.DEFAULT accepts the
            // embedded newlines.
            val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2ZcAfEfeAXsv/oVAI/tc\n" +
                            "WqYw7Ir3sY2f+Of51P4IsQH2470H1Qd8OHzN/oWyWCo4b99t2Qn34Jg2j7/JZ3wU\n" +
                            "sr2jnBxYJ5PO6p0JPdLv5MG8xDFbBZtH0+IrrzHQNUAj6gfKtM/KiP3vNbuLe8dz\n" +
                            "QkEbw1edbxj5hR8d/XFvfuXQWXRBzvAMIJYakHobFEE8WH1mRNgnoFMq7l14f0cO\n" +
                            "9YuY4kcnCpu7G+j0qeCTicQyx4HrrSv4SziGvs0hYx0scOk26kFVNbDE7n2iDSeo\n" +
                            "3zA3AftxxF8exBqALJSMEVEVQY3nArMxD7VtKQ0h29xOr8FTdpK547gd90F2SmAb\n" +
                            "AwIDAQAB", Base64.DEFAULT)
                )) as RSAPublicKey

            // The counter starts at a random value and wraps back to 1 after Integer.MAX_VALUE
            val counter = AppStorage.getInstance().getAccountPrefsStore().readInt("jwe_token_counter", 0)
            // Example: a stored 0 (nothing saved yet) picks a value from 1 to 100000, a stored 41
            // gives 42, and a stored Integer.MAX_VALUE gives 1 rather than overflowing to a
            // negative value.
            var tmpCounter = if (counter == 0) {
                val rnd = Random()
                counter + rnd.nextInt(100000) + 1
            } else if (counter == Integer.MAX_VALUE) {
                1
            } else {
                counter + 1
            }
            AppStorage.getInstance().getAccountPrefsStore().setInt("jwe_token_counter", tmpCounter)

            // The issue time is in whole seconds, and the counter lets each token differ from the
            // one before it.
            val claims: JWTClaimsSet = JWTClaimsSet.Builder()
                .audience("2fa")
                .claim("did", getAndroidId(context))
                .claim("pfm", "ANDROID")
                .claim("cnt", tmpCounter)
                .claim("iat",  System.currentTimeMillis() / 1000)
                .build()
            val jweHeader: JWEHeader
            // Both branches wrap the key with RSA-OAEP-512. Only the content encryption changes:
            // AES-GCM on API 24 and above, and AES-CBC with HMAC-SHA-512 below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                jweHeader = JWEHeader(JWEAlgorithm.RSA_OAEP_512, EncryptionMethod.A256GCM)
            } else {
                jweHeader = JWEHeader(JWEAlgorithm.RSA_OAEP_512, EncryptionMethod.A256CBC_HS512)
            }
            val jwt: JWEObject = EncryptedJWT(jweHeader, claims)
            // encrypt must run before serialize, because the JWE object can only be serialized
            // once it is in the encrypted state.
            jwt.encrypt(RSAEncrypter(publicKey))

            return jwt.serialize()
        } catch (e: JOSEException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        return ""
    }

    /**
     * userAccountId and page are URL-encoded, while tk and jwToken are inserted as they are. A
     * null tk or jwToken becomes the literal text "null".
     */
    private fun buildRedirectUrl(
        baseUrl: String,
        page: String?,
        jwToken: String?,
        tk: String?,
        userAccountId: String,
        context: Context
    ): String {
        lateinit var url: String
        try {
            // The page parameter is added only when page is non-empty. For example, "" adds
            // nothing and "a b" adds "&page=a+b".
            url = "$baseUrl/redirect?token=$tk&userAccountId=${URLEncoder.encode(userAccountId, "UTF-8")}&" +
                    "x_device_token=$jwToken${if (TextUtils.isEmpty(page)) "" else "&page=${URLEncoder.encode(page, "UTF-8")}"}"
            url += "&${buildClientParams(context)}"
            // The UTF-8 round trip gives back a string equal to url.
            return String(url.toByteArray(charset("UTF-8")), StandardCharsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Example: page "/x", includeClientParams false and customParams ["a=1"] give siteUrl +
     * "/x?&a=1", because each custom parameter is prefixed with "&", even right after "?".
     */
    fun buildUrl(
        context: Context,
        page: String,
        includeClientParams: Boolean,
        customParams: Array<String>
    ): String {
        var url = DomainConfig.getInstance().siteUrl + page
        if (includeClientParams || customParams.isNotEmpty()) {
            url += "?"
        }
        if (includeClientParams) {
            url += buildClientParams(context)
        }
        for (queryParam in customParams) {
            url += "&$queryParam"
        }
        return url
    }

    private fun buildClientParams(context: Context): String {
        return "client=Android&lang=" + getLanguageCode() + "&version=" + getAppVersionName(
            context
        ) + "&rid=3df55xd"
    }

    /**
     * An empty page and a null game type leave out both the page and the tournamentId parameters.
     */
    fun openTournamentPage(accountId: String, authToken: String, coroutineScope: CoroutineScope) {
        openTournamentUrlAutoLogin("", null, accountId, authToken, coroutineScope)
    }

    fun openTournamentUrlAutoLogin(
        gamePage: String,
        gameType: String?,
        currentAccountId: String,
        authToken: String,
        coroutineScope: CoroutineScope
    ) {
        val baseUrl = DomainConfig.getInstance().gamesUrl
        val customQueryParams =
            if (gameType != null) arrayOf("tournamentId=" + URLEncoder.encode(gameType, "UTF-8")) else arrayOf()
        // Only an empty URL leads to the toast. An empty token still produces a URL whose
        // x_device_token is empty, and that URL is opened.
        val jweTokenCallback: (String) -> Unit = { jweToken ->
            val url =
                buildRedirectUrl(baseUrl, gamePage, jweToken, authToken, currentAccountId, appContext)
            if (url.isNotEmpty()) {
                var tmpUrl = url
                for (queryParam in customQueryParams) {
                    tmpUrl += "&$queryParam"
                }
                startUrlActivity(appContext, tmpUrl)
            } else {
                showNoAppToast(appContext)
            }
        }
        // Token generation and the callback, including startActivity or the toast, both run on the
        // dispatcher of the given scope.
        coroutineScope.launch {
            jweTokenCallback(generateJweToken(appContext))
        }
    }

    /**
     * Example: gameName "Space  Race" with gameId 7 gives "/gamezop/space-race/7/light", because
     * each run of whitespace becomes one hyphen.
     */
    fun buildGamezopPath(tournament: Tournament2): String{
        val formattedString = tournament.gameName.replace("\\s+".toRegex(), "-")
        return "/gamezop/" + formattedString.lowercase(Locale.getDefault()) + "/" + tournament.gameId+ "/light"
    }

    private fun createViewIntent(url: String?): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        return intent
    }

    private fun showNoAppToast(context: Context) {
        Toast.makeText(context, resourceProvider.getString(R.string.gen_no_app_to_view_content), Toast.LENGTH_SHORT).show()
    }

    fun startUrlActivity(context: Context, url: String) {
        val intent = createViewIntent(url)
        // NEW_TASK allows the activity to be started from a non-Activity context, such as the
        // application context that the tournament flow passes in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no app can handle the URL, or starting it is denied, the same toast is shown.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showNoAppToast(context)
        } catch (e: SecurityException) {
            showNoAppToast(context)
        }
    }

    /**
     * Locale.language gives an empty string rather than null when no language is set, so an empty
     * code is returned as is and only null falls back to "en".
     */
    fun getLanguageCode(): String {
        val language: String? = Locale.getDefault().language
        return language ?: "en"
    }
}
