// Stand-in for the runtime's structure layout (see README).
package com.e1c.g5rt.types.struct.layout

import com.e1c.g5rt.types.IG5Type

interface IStructureLayoutEx {
    val type: IG5Type
    val fieldCount: Int
}
