package com.orange.oab.smirt.presentation.viewmodel

import app.mapper.TransportMapperImpl
import app.model.Perturbation
import app.model.Result2
import app.transit.RouteService
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.data.ws.impl.LineConnectorImpl
import com.orange.oab.smirt.presentation.Constants
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DisruptionViewModelTest {

    private val w = ViewModelWiring()

    @Test
    fun `the unfiltered disruptions are read page after page, each page once`() {
        // the stand-in back end holds fewer than a page of 20, so the disruptions are served here,
        // paged by skip as the web service pages them, the total on each page's first item
        var total = 21
        var failingSkip = -1
        val paged = object : RouteService by w.disruptions {
            override suspend fun getRoutesByLine(startDate: String?, endDate: String?, skip: Int): Result2<List<Perturbation>> {
                delay(50) // the answer comes later, as over the network
                if (skip == failingSkip) return Result2.Error(ErrorCode.NETWORK_ERROR)
                return Result2.Success((1..total).drop(skip).take(20).mapIndexed { i, id -> Perturbation(rating = if (i == 0) total.toDouble() else null, severity = id) })
            }
        }
        // each request starts at once when launched, before the code that launched it goes on
        val contexts = object : CoroutineContextProvider {
            override val ioContext = Executor { it.run() }.asCoroutineDispatcher()
        }
        val viewModel = DisruptionViewModel(w.networks, paged, LineConnectorImpl(w.api, TransportMapperImpl()), w.favorites, contexts)
        fun search(): List<Int?> {
            viewModel.loadingLiveData.value = false
            viewModel.disruptionsLiveData.value = emptyList()
            viewModel.getDisruptions(disruptionFilter = Constants.DisruptionFilter.NONE)
            viewModel.loadingLiveData.await { it }
            settle()
            return viewModel.disruptionsLiveData.value!!.map { it.severity }
        }

        assertEquals((1..21).toList(), search())
        // a last page that is full ends the reading with no error, and the next search starts from the first page
        total = 40
        assertEquals((1..40).toList(), search())
        assertNull(viewModel.errorLiveData.value)
        assertEquals((1..40).toList(), search())
        // after a failure on the second page, the next search starts from the first page too
        failingSkip = 20
        search()
        failingSkip = -1
        assertEquals((1..40).toList(), search())
    }
}
