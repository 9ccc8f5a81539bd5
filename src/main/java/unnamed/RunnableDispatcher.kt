/*
 * Defers a call to one of many static helpers behind a single Runnable type: the constructor
 * stores a selector and two untyped arguments, and run() picks the helper by selector, casts the
 * arguments to that helper's parameter types and calls it. Nothing is checked when the object is
 * built, so a wrong pairing of kind and arguments fails only when run() executes, on whichever
 * thread or executor runs it. Running an instance twice repeats the same call with the same
 * arguments.
 */
package unnamed

import android.app.ProgressDialog
import android.widget.ListView
import android.widget.TextView

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable

import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore

import java.util.List
import java.util.Map
import java.util.UUID

import kotlin.jvm.internal.Ref

import mic.app.gastosdiarios_clasico.ads_next_gen.AdSlot
import mic.app.gastosdiarios_clasico.ads_next_gen.BannerManagerGetItemBanner1
import mic.app.gastosdiarios_clasico.dropbox.DropboxV7
import mic.app.gastosdiarios_clasico.fragments.FragmentAccounts
import mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat

import org.chromium.net.impl.JavaUploadDataSinkBase

/**
 * kind must match the argument types of its branch; firstArg is cast in every branch, and
 * secondArg in every branch but 15, so a null in a cast argument fails the non-null cast before
 * the helper is reached.
 */
class RunnableDispatcher(val kind: Int, val firstArg: Any?, val secondArg: Any?): Runnable
{
    override fun run()
    {
        // Selectors 0 to 28 each name one helper; a value of 29 or more, or any negative value,
        // takes the last branch.
        when (kind)
        {
            // Example: kind 0 with an AdSlot and a Runnable calls
            // BannerManagerGetItemBanner1.handleAdFailed(slot, runnable), while a UUID passed as
            // firstArg would throw ClassCastException here instead.
            0 -> BannerManagerGetItemBanner1.handleAdFailed(firstArg as AdSlot, secondArg as Runnable)

            1 -> Callables.b(firstArg as Supplier<*>, secondArg as Runnable)

            // Branches 2 and 3 both take a WorkManagerImpl but in opposite slots: firstArg here,
            // before a UUID, and secondArg in branch 3, after a WorkDatabase.
            2 -> CancelWorkRunnable.d(firstArg as WorkManagerImpl, secondArg as UUID)

            3 -> CancelWorkRunnable.f(firstArg as WorkDatabase, secondArg as WorkManagerImpl)

            4 -> ConstraintTracker.a(firstArg as List<*>, secondArg as ConstraintTracker<*>)

            // Branches 5 to 7 share a CrashlyticsCore as firstArg and differ only in what
            // secondArg holds: a Map, a Throwable or a String.
            5 -> CrashlyticsCore.h(firstArg as CrashlyticsCore, secondArg as Map<*, *>)

            6 -> CrashlyticsCore.c(firstArg as CrashlyticsCore, secondArg as Throwable)

            7 -> CrashlyticsCore.d(firstArg as CrashlyticsCore, secondArg as String)

            8 -> CreateDigitalCredentialController.d(firstArg as CreateDigitalCredentialController, secondArg as CreateCredentialResponse)

            9 -> CreatePasswordCredentialController.k(firstArg as CreatePasswordCredentialController, secondArg as CreateCredentialResponse)

            10 -> CreatePublicKeyCredentialController.g(firstArg as CredentialManagerCallback<*, *>, secondArg as CreateCredentialException)

            11 -> CreatePublicKeyCredentialController.f(firstArg as CreatePublicKeyCredentialController, secondArg as CreateCredentialResponse)

            12 -> CredentialProviderBeginSignInController.m(firstArg as CredentialProviderBeginSignInController, secondArg as GetCredentialUnknownException)

            13 -> CredentialProviderBeginSignInController.g(firstArg as CredentialProviderBeginSignInController, secondArg as GetCredentialResponse)

            // Here and in branch 19 secondArg is a Kotlin Ref.ObjectRef, the mutable box for a
            // captured var, so the helper receives the box rather than its current content.
            14 -> CredentialProviderBeginSignInController.n(firstArg as CredentialProviderBeginSignInController, secondArg as Ref.ObjectRef<*>)

            // secondArg is passed uncast, so any value, null included, reaches
            // CredentialProviderController.a as given.
            15 -> CredentialProviderController.a(firstArg as CredentialManagerCallback<*, *>, secondArg)

            16 -> CredentialProviderCreatePasswordController.g(firstArg as CredentialProviderCreatePasswordController, secondArg as CreateCredentialResponse)

            17 -> CredentialProviderCreatePublicKeyCredentialController.j(firstArg as CredentialProviderCreatePublicKeyCredentialController, secondArg as CreateCredentialResponse)

            18 -> CredentialProviderGetSignInIntentController.r(firstArg as CredentialProviderGetSignInIntentController, secondArg as GetCredentialUnknownException)

            19 -> CredentialProviderGetSignInIntentController.p(firstArg as CredentialProviderGetSignInIntentController, secondArg as Ref.ObjectRef<*>)

            20 -> CredentialProviderGetSignInIntentController.v(firstArg as CredentialProviderGetSignInIntentController, secondArg as GetCredentialResponse)

            21 -> CredentialProviderGetSignInIntentController.i(firstArg as CredentialProviderGetSignInIntentController, secondArg as GetCredentialUnsupportedException)

            22 -> DispatchQueue.a(firstArg as DispatchQueue, secondArg as Runnable)

            23 -> DropboxV7.updateTextView(firstArg as DropboxV7, secondArg as TextView)

            24 -> FragmentAccounts.updateProgressDialog(firstArg as FragmentAccounts, secondArg as ProgressDialog)

            25 -> FragmentAccounts.updateListView(firstArg as FragmentAccounts, secondArg as ListView)

            26 -> FragmentCurrencyFormat.updateListView(firstArg as FragmentCurrencyFormat, secondArg as ListView)

            27 -> FragmentStrictMode.a(firstArg as FragmentStrictMode.Policy, secondArg as Violation)

            // Branches 27 and 28 give FragmentStrictMode helpers a Violation second, after a
            // Policy or a String. The fallback after this branch swaps the order, passing
            // secondArg first as a Runnable and firstArg second as a String.
            28 -> FragmentStrictMode.b(firstArg as String, secondArg as Violation)

            else -> JavaUploadDataSinkBase.c(secondArg as Runnable, firstArg as String)
        }
    }
}
