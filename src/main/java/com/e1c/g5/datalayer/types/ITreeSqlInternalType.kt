package com.e1c.g5.datalayer.types

import com.e1c.g5rt.types.IG5Type

/**
 * Маркерный интерфейс, указывающий на тип, внутренний для работы с БД, в частности с деревом БД.
 */
interface ITreeSqlInternalType: IG5Type
