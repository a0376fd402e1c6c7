/*
 * Converts transit API entities into domain Line and DirectionDetails objects. Each method is a
 * stateless loop that builds one output item per input item, in input order. An empty input gives
 * an empty list.
 */
package app.mapper

import app.transit.model.DirectionResponseEntity
import app.transit.model.LdmDetailsLinesResponseEntity
import app.transit.model.Line2
import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.StopModel
import converter.LineMapper

/**
 * TransportMapper concrete class
 */
class TransportMapperImpl: LineMapper {

    /**
     * Copies the four identifiers from the nested line object. networkName and directionNames keep
     * whatever defaults Line gives them.
     */
    override fun toLines(lineResponseEntityList: List<Line2>): List<Line> {
        val list: MutableList<Line> = ArrayList()
        for (lineResponse in lineResponseEntityList) {
            list.add(
                Line(
                    lineId = lineResponse.line.lineId,
                    versionId = lineResponse.line.versionId,
                    externalId = lineResponse.line.externalId,
                    name = lineResponse.line.name
                )
            )
        }
        return list
    }

    /**
     * Each direction becomes a DirectionDetails with its name and its stops in stopList order.
     * Every StopModel gets the direction's versionId rather than a per-stop value, along with the
     * stop's id, name and coordinates.
     */
    override fun toDirections(
        directionResponseEntityList: List<DirectionResponseEntity>): List<DirectionDetails> {
            val listDirectionDetails: MutableList<DirectionDetails> = ArrayList()
            for (directionResponse in directionResponseEntityList) {
                val stopModels = ArrayList<StopModel>()
                for (stopSequence in directionResponse.stopList) {
                    stopModels.add(
                        StopModel(
                            directionResponse.versionId,
                            stopSequence.stopId,
                            stopSequence.stopName,
                            stopSequence.coordinatesEntity.latitude,
                            stopSequence.coordinatesEntity.longitude
                        )
                    )
                }
                listDirectionDetails.add(
                    DirectionDetails(
                        directionResponse.name,
                        stopModels
                    )
                )
            }
            return listDirectionDetails
    }

    override fun toLineItems(
        lineResponseEntityList: List<LdmDetailsLinesResponseEntity>): List<Line> {
            val list: MutableList<Line> = ArrayList()
            for (lineResponse in lineResponseEntityList) {
                // lineId comes from funcId through toInt(), name from shortName and versionId from
                // version. Unlike toLines, this method also fills networkName and directionNames.
                list.add(
                    Line(
                        lineId = lineResponse.funcId.toInt(),
                        versionId = lineResponse.version,
                        externalId = lineResponse.externalId,
                        name = lineResponse.shortName,
                        networkName = lineResponse.networkName,
                        directionNames = lineResponse.directionNames))
            }
            return list
    }


}
