package domain.reelgood.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a title can be watched, from ReelGood: the source (e.g. "netflix"), its links and ids,
 * and the buy/rent prices (null when not sold or rented).
 */
@Keep
data class Availability(
    @SerializedName("source_name") val sourceName: String? = null,
    @SerializedName("source_data") val sourceData: SourceData? = null,
    @SerializedName("purchase_cost_sd") val purchaseCostSd: Double? = null,
    @SerializedName("purchase_cost_hd") val purchaseCostHd: Double? = null,
    @SerializedName("rental_cost_sd") val rentalCostSd: Double? = null,
    @SerializedName("rental_cost_hd") val rentalCostHd: Double? = null
) : Serializable
