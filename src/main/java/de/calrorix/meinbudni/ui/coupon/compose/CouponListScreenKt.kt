/*
 * Builds the coupon screen as a Scaffold with a divider top bar and a StageContainer driven by the
 * view model's UI state. A Loading state shows progress, and an Error state shows an error whose
 * reload calls refreshCoupons. The actual content comes from CouponContent, which receives the
 * state, both coupon lists, the listeners and the view model.
 */
package de.calrorix.meinbudni.ui.coupon.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import de.calrorix.meinbudni.ui.coupon.CouponViewModel2
import de.calrorix.meinbudni.ui.coupon.CouponViewModel2.UiState
import de.calrorix.meinbudni.ui.coupon.compose.components.StageContainer
import de.calrorix.meinbudni.ui.coupon.compose.list.AcardoCouponListener
import v4.LoginTeaserListener

@ExperimentalFoundationApi
@Composable
fun CouponScreen(
    viewModel: CouponViewModel2 = viewModel(),
    loginTeaserListener: LoginTeaserListener,
    acardoCouponListener: AcardoCouponListener
) {
    Scaffold(
            topBar = CouponComposables.dividerContent
        ){
            // collectAsState recomposes this body whenever uiState emits. The State object itself
            // is passed on, so CouponContent reads the current value.
            val uiState = viewModel.uiState.collectAsState()
            // remember calls getCoupons only once while this composition is alive. Later
            // recompositions reuse that first result.
            val coupons = remember { viewModel.getCoupons() }
            val extraCouponList = remember { viewModel.getExtraCouponsList() }

            // padding(it) applies the Scaffold content padding so the content starts below the top
            // bar.
            StageContainer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it),
                showProgress = uiState.value is UiState.Loading,
                showError = uiState.value is UiState.Error,
                onReload = { viewModel.refreshCoupons() }
            ) {
                CouponContent(
                    uiState,
                    coupons,
                    extraCouponList,
                    acardoCouponListener,
                    loginTeaserListener,
                    viewModel
                )
            }
        }
    }
