/*
 * Builds a cold flow that emits one null entity, then completes.
 */
package app.assistant2

import com.meltelor.danaai.entity.SceneDenoiseEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SceneDenoiseFlow {

    fun build(): Flow<SceneDenoiseEntity?> = flow { emit(null) }
}
